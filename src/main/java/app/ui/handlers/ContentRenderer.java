/*
 * Builds the reading screen for one page by filling in fields of the ActivityContent it is given,
 * so it works only on an activity whose views, menu, helper and settings already exist. It
 * prepares layout params and typefaces, takes the page text from the database in preview mode or
 * from currentItem otherwise, and passes it through helper.decryptText when it starts with a
 * marker. The leading marker then picks one of three paths: two load a web page, and the third
 * walks the text line by line and asks the activity to add an image, button, player, quote,
 * divider, heading or paragraph for each line. Afterwards it restores the reading position, sets
 * navigator visibility and highlights any pending search query in the collected paragraph and
 * title views.
 */
package app.ui.handlers;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.crypto.strings.StringDecryptor;
import app.locale.CustomTypefaceSpan;
import app.util.StringUtils;

import com.zalbefen.ui.ActivityContent;
import com.google.android.material.appbar.AppBarLayout;

import ir.ketabcheh.demo.R;

/**
 * Runnable that does all of its work in run. It holds no state of its own beyond the activity
 * reference, so running it again rebuilds fonts and layout params and appends more views and
 * shareText onto whatever the activity already holds.
 */
public final class ContentRenderer implements Runnable {
	/**
	 * Every read and write in run goes through this activity, including its layout fields, font
	 * fields, view lists and the static mediaIndex.
	 */
	public final ActivityContent activity;

	/**
	 * Only stores the reference. Nothing is touched until run executes.
	 */
	public ContentRenderer(ActivityContent activity) {
		this.activity = activity;
	}

	/**
	 * Must run on the main thread, because it changes view visibility, menu items and the layout
	 * directly.
	 */
	@Override
	public final void run() {
		// Image rows span the full width and take their content's height. setMargins takes pixels,
		// so the 12 above and below are raw pixels, not dp.
		activity.imageLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		activity.imageLayoutParams.setMargins(0, 12, 0, 12);
		// getDimension returns pixels as a float, and the int cast truncates it, so 48.7 becomes
		// 48. Text rows and dividers share this height.
		int buttonHeight = (int) activity.getResources().getDimension(R.dimen.buttons_height);
		activity.textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, buttonHeight);
		activity.textLayoutParams.setMargins(0, 12, 0, 12);
		// Dividers get only 1 pixel of horizontal margin and no vertical margin, unlike the
		// 12-pixel vertical margins of image and text rows.
		activity.dividerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, buttonHeight);
		activity.dividerLayoutParams.setMargins(1, 0, 1, 0);
		// All six typefaces load here whatever the setting. The switch below then copies one
		// regular and bold pair into fontBody and fontBold, which the paragraph code uses.
		activity.fontA = ResourcesCompat.getFont(activity.context, R.font.a);
		activity.fontABold = ResourcesCompat.getFont(activity.context, R.font.ab);
		activity.fontB = ResourcesCompat.getFont(activity.context, R.font.b);
		activity.fontBBold = ResourcesCompat.getFont(activity.context, R.font.bb);
		activity.fontC = ResourcesCompat.getFont(activity.context, R.font.c);
		activity.fontCBold = ResourcesCompat.getFont(activity.context, R.font.cb);
		// A stored family of 2 selects the C pair and 1 selects the B pair. Any other value,
		// including an unset one, falls through to the A pair.
		switch (activity.helper.getFontFamily(activity.context)) {
			case 2:
				activity.fontBody = activity.fontC;
				activity.fontBold = activity.fontCBold;
				break;
			case 1:
				activity.fontBody = activity.fontB;
				activity.fontBold = activity.fontBBold;
				break;
			default:
				activity.fontBody = activity.fontA;
				activity.fontBold = activity.fontABold;
		}
		// mediaIndex is static, so it is shared by every ActivityContent instance. It is reset
		// before the line loop and then raised once for each video, attachment or external video
		// line, giving each such item an index in document order.
		ActivityContent.mediaIndex = 0;
		String text;
		// Preview mode reads the page for bookId from the database. It calls getPage three times,
		// once for the flags, once for the content and once for the title.
		if (activity.isPreview) {
			// A page whose flags value is exactly 1 has its search menu item hidden. Any other
			// value leaves the item as it was.
			if (activity.database.getPage(activity.bookId).flags == 1) {
				activity.optionsMenu.findItem(R.id.search_bar).setVisible(false);
			}
			// getContent must not return null, because startsWith is called on the result right
			// after.
			text = activity.database.getPage(activity.bookId).getContent();
			if (activity.getSupportActionBar() != null) {
				activity.getSupportActionBar().setTitle(activity.database.getPage(activity.bookId).getTitle());
			}
		} else {
			text = activity.currentItem.getContent();
			if (activity.getSupportActionBar() != null) {
				activity.getSupportActionBar().setTitle(activity.currentItem.getTitle());
			}
		}
		// Decryption has to happen before urlText is built and before the branch tests below,
		// because both of them inspect the decrypted text.
		if (text.startsWith(StringDecryptor.decryptString(-8013380391687L))) {
			text = activity.helper.decryptText(activity.context, text);
		}
		// urlText is text with three substitutions applied in order. Only the two web branches use
		// it; the plain branch below splits the unmodified text.
		String urlText = text.replace(StringDecryptor.decryptString(-8043445162759L), StringDecryptor.decryptString(-8056330064647L)).replace(StringDecryptor.decryptString(-8060625031943L), StringDecryptor.decryptString(-8069214966535L)).replace(StringDecryptor.decryptString(-8073509933831L), StringDecryptor.decryptString(-8082099868423L));
		// Web-page branch, chosen by a leading marker on the raw text. Setting the collapsing
		// toolbar's scroll flags to 0 turns off its scroll behaviour, so the bar stays put above
		// the web content.
		if (text.startsWith(StringDecryptor.decryptString(-8086394835719L))) {
			((AppBarLayout.LayoutParams) activity.findViewById(R.id.collapsing_toolbar).getLayoutParams()).setScrollFlags(0);
			activity.optionsMenu.findItem(R.id.search_bar).setVisible(false);
			// The payload is the second piece after the split, parts[1]. The split needs at least
			// two pieces to reach it.
			String[] parts = urlText.split(StringDecryptor.decryptString(-8129344508679L));
			// The payload is kept as is when it starts with any of three prefixes. Otherwise a
			// fixed prefix string is put in front of it before it goes to loadWebPage.
			String url = parts[1].startsWith(StringDecryptor.decryptString(-8142229410567L)) || parts[1].startsWith(StringDecryptor.decryptString(-8176589148935L)) || parts[1].startsWith(StringDecryptor.decryptString(-8215243854599L)) ?
							parts[1] : (StringDecryptor.decryptString(-8253898560263L) + parts[1]);
			activity.loadWebPage(url);
		} else if (!text.startsWith(StringDecryptor.decryptString(-8292553265927L))) {
			// Plain text branch, reached only when the text starts with neither web prefix.
			// The text container replaces the web container.
			activity.isWebPage = false;
			activity.scrollView.setVisibility(View.VISIBLE);
			activity.webView.setVisibility(View.GONE);
			// Each line is matched against an if-else chain using contains, not startsWith, so a
			// marker anywhere in the line counts. Only the first matching branch runs, so a line
			// holding two markers is handled by whichever marker is tested earlier.
			String[] lines = text.split(StringDecryptor.decryptString(-8554546270983L));
			for (String line : lines) {
				if (line.contains(StringDecryptor.decryptString(-8567431172871L))) {
					// Image lines get three substitutions and then a split, and the payload is
					// always piece [1]. The true or false argument tells apart the two marker
					// variants of each pair of branches for the same add method.
					String[] imageParts = line.replace(StringDecryptor.decryptString(-8649035551495L), StringDecryptor.decryptString(-8661920453383L)).replace(StringDecryptor.decryptString(-8666215420679L), StringDecryptor.decryptString(-8674805355271L)).replace(StringDecryptor.decryptString(-8679100322567L), StringDecryptor.decryptString(-8687690257159L)).split(StringDecryptor.decryptString(-8691985224455L));
					activity.addImage(true, imageParts[1]);
				} else if (line.contains(StringDecryptor.decryptString(-8704870126343L))) {
					String[] imageParts = line.replace(StringDecryptor.decryptString(-8773589603079L), StringDecryptor.decryptString(-8786474504967L)).replace(StringDecryptor.decryptString(-8790769472263L), StringDecryptor.decryptString(-8799359406855L)).replace(StringDecryptor.decryptString(-8803654374151L), StringDecryptor.decryptString(-8812244308743L)).split(StringDecryptor.decryptString(-8816539276039L));
					activity.addImage(false, imageParts[1]);
				} else if (line.contains(StringDecryptor.decryptString(-8829424177927L))) {
					String[] imageParts = line.replace(StringDecryptor.decryptString(-8893848687367L), StringDecryptor.decryptString(-8906733589255L)).replace(StringDecryptor.decryptString(-8911028556551L), StringDecryptor.decryptString(-8919618491143L)).replace(StringDecryptor.decryptString(-8923913458439L), StringDecryptor.decryptString(-8932503393031L)).split(StringDecryptor.decryptString(-8936798360327L));
					// Same parsing as the image branches above, but the result goes to
					// addImageWithError.
					activity.addImageWithError(true, imageParts[1]);
				} else if (line.contains(StringDecryptor.decryptString(-8949683262215L))) {
					String[] imageParts = line.replace(StringDecryptor.decryptString(-9001222869767L), StringDecryptor.decryptString(-9014107771655L)).replace(StringDecryptor.decryptString(-9018402738951L), StringDecryptor.decryptString(-9026992673543L)).replace(StringDecryptor.decryptString(-9031287640839L), StringDecryptor.decryptString(-9039877575431L)).split(StringDecryptor.decryptString(-9044172542727L));
					activity.addImageWithError(false, imageParts[1]);
				} else if (line.contains(StringDecryptor.decryptString(-9057057444615L))) {
					String[] imageParts = line.replace(StringDecryptor.decryptString(-9112892019463L), StringDecryptor.decryptString(-9125776921351L)).replace(StringDecryptor.decryptString(-9130071888647L), StringDecryptor.decryptString(-9138661823239L)).replace(StringDecryptor.decryptString(-9142956790535L), StringDecryptor.decryptString(-9151546725127L)).split(StringDecryptor.decryptString(-9155841692423L));
					// Same parsing, handed to addZoomableImage.
					activity.addZoomableImage(true, imageParts[1]);
				} else if (line.contains(StringDecryptor.decryptString(-9168726594311L))) {
					String[] imageParts = line.replace(StringDecryptor.decryptString(-9211676267271L), StringDecryptor.decryptString(-9224561169159L)).replace(StringDecryptor.decryptString(-9228856136455L), StringDecryptor.decryptString(-9237446071047L)).replace(StringDecryptor.decryptString(-9241741038343L), StringDecryptor.decryptString(-9250330972935L)).split(StringDecryptor.decryptString(-9254625940231L));
					activity.addZoomableImage(false, imageParts[1]);
				} else if (line.contains(StringDecryptor.decryptString(-9267510842119L))) {
					String[] imageParts = line.replace(StringDecryptor.decryptString(-9306165547783L), StringDecryptor.decryptString(-9319050449671L)).replace(StringDecryptor.decryptString(-9323345416967L), StringDecryptor.decryptString(-9331935351559L)).replace(StringDecryptor.decryptString(-9336230318855L), StringDecryptor.decryptString(-9344820253447L)).split(StringDecryptor.decryptString(-9349115220743L));
					// Same parsing, handed to addGlideImage.
					activity.addGlideImage(true, imageParts[1]);
				} else if (line.contains(StringDecryptor.decryptString(-9362000122631L))) {
					String[] imageParts = line.replace(StringDecryptor.decryptString(-9387769926407L), StringDecryptor.decryptString(-9400654828295L)).replace(StringDecryptor.decryptString(-9404949795591L), StringDecryptor.decryptString(-9413539730183L)).replace(StringDecryptor.decryptString(-9417834697479L), StringDecryptor.decryptString(-9426424632071L)).split(StringDecryptor.decryptString(-9430719599367L));
					activity.addGlideImage(false, imageParts[1]);
				} else if (line.contains(StringDecryptor.decryptString(-9443604501255L))) {
					// Button lines use two substitutions instead of three. The button label is
					// piece [1], and the listener gets the whole parts array so it can read any
					// other piece it needs.
					String[] linkParts = line.replace(StringDecryptor.decryptString(-9473669272327L), StringDecryptor.decryptString(-9486554174215L)).replace(StringDecryptor.decryptString(-9490849141511L), StringDecryptor.decryptString(-9499439076103L)).split(StringDecryptor.decryptString(-9503734043399L));
					activity.addButton(linkParts[1], new BrowserOpenClickListener(activity, linkParts));
				} else if (line.contains(StringDecryptor.decryptString(-9516618945287L))) {
					String[] linkParts = line.replace(StringDecryptor.decryptString(-9572453520135L), StringDecryptor.decryptString(-9585338422023L)).replace(StringDecryptor.decryptString(-9589633389319L), StringDecryptor.decryptString(-9598223323911L)).replace(StringDecryptor.decryptString(-9602518291207L), StringDecryptor.decryptString(-9611108225799L)).split(StringDecryptor.decryptString(-9615403193095L));
					// This branch and the next apply three substitutions before the split and pass
					// the whole array to two different PDF listeners.
					activity.addButton(linkParts[1], new ContentPdfOpenListener(activity, linkParts));
				} else if (line.contains(StringDecryptor.decryptString(-9628288094983L))) {
					String[] linkParts = line.replace(StringDecryptor.decryptString(-9654057898759L), StringDecryptor.decryptString(-9666942800647L)).replace(StringDecryptor.decryptString(-9671237767943L), StringDecryptor.decryptString(-9679827702535L)).replace(StringDecryptor.decryptString(-9684122669831L), StringDecryptor.decryptString(-9692712604423L)).split(StringDecryptor.decryptString(-9697007571719L));
					activity.addButton(linkParts[1], new ContentPdfClickListener(activity, linkParts));
				} else if (line.contains(StringDecryptor.decryptString(-9709892473607L))) {
					String[] linkParts = line.replace(StringDecryptor.decryptString(-9774316983047L), StringDecryptor.decryptString(-9787201884935L)).replace(StringDecryptor.decryptString(-9791496852231L), StringDecryptor.decryptString(-9800086786823L)).split(StringDecryptor.decryptString(-9804381754119L));
					// The remaining link branches share one pattern: two substitutions, a split,
					// piece [1] as the label, and a listener type picked by the marker.
					activity.addButton(linkParts[1], new PageLinkClickListener(activity, linkParts));
				} else if (line.contains(StringDecryptor.decryptString(-9817266656007L))) {
					String[] linkParts = line.replace(StringDecryptor.decryptString(-9855921361671L), StringDecryptor.decryptString(-9868806263559L)).replace(StringDecryptor.decryptString(-9873101230855L), StringDecryptor.decryptString(-9881691165447L)).split(StringDecryptor.decryptString(-9885986132743L));
					activity.addButton(linkParts[1], new NoteLinkClickListener(activity, linkParts));
				} else if (line.contains(StringDecryptor.decryptString(-9898871034631L))) {
					String[] linkParts = line.replace(StringDecryptor.decryptString(-9928935805703L), StringDecryptor.decryptString(-9941820707591L)).replace(StringDecryptor.decryptString(-9946115674887L), StringDecryptor.decryptString(-9954705609479L)).split(StringDecryptor.decryptString(-9959000576775L));
					activity.addButton(linkParts[1], new CallClickListener(activity, linkParts));
				} else if (line.contains(StringDecryptor.decryptString(-9971885478663L))) {
					String[] linkParts = line.replace(StringDecryptor.decryptString(-9997655282439L), StringDecryptor.decryptString(-10010540184327L)).replace(StringDecryptor.decryptString(-10014835151623L), StringDecryptor.decryptString(-10023425086215L)).split(StringDecryptor.decryptString(-10027720053511L));
					activity.addButton(linkParts[1], new TableLinkClickListener(activity, linkParts));
				} else if (line.contains(StringDecryptor.decryptString(-10040604955399L))) {
					String[] linkParts = line.replace(StringDecryptor.decryptString(-10074964693767L), StringDecryptor.decryptString(-10087849595655L)).replace(StringDecryptor.decryptString(-10092144562951L), StringDecryptor.decryptString(-10100734497543L)).split(StringDecryptor.decryptString(-10105029464839L));
					activity.addButton(linkParts[1], new MailClickListener(activity, linkParts));
				} else if (line.contains(StringDecryptor.decryptString(-10117914366727L))) {
					String[] linkParts = line.replace(StringDecryptor.decryptString(-10173748941575L), StringDecryptor.decryptString(-10186633843463L)).replace(StringDecryptor.decryptString(-10190928810759L), StringDecryptor.decryptString(-10199518745351L)).split(StringDecryptor.decryptString(-10203813712647L));
					activity.addButton(linkParts[1], new ContentMenuClickListener(activity, linkParts));
				} else if (line.contains(StringDecryptor.decryptString(-10216698614535L))) {
					String[] linkParts = line.replace(StringDecryptor.decryptString(-10272533189383L), StringDecryptor.decryptString(-10285418091271L)).replace(StringDecryptor.decryptString(-10289713058567L), StringDecryptor.decryptString(-10298302993159L)).split(StringDecryptor.decryptString(-10302597960455L));
					activity.addButton(linkParts[1], new HighlightLinkClickListener(activity, linkParts));
				} else if (line.contains(StringDecryptor.decryptString(-10315482862343L))) {
					String[] linkParts = line.replace(StringDecryptor.decryptString(-10354137568007L), StringDecryptor.decryptString(-10367022469895L)).replace(StringDecryptor.decryptString(-10371317437191L), StringDecryptor.decryptString(-10379907371783L)).split(StringDecryptor.decryptString(-10384202339079L));
					activity.addButton(linkParts[1], new BookmarkLinkClickListener(activity, linkParts));
				} else if (line.contains(StringDecryptor.decryptString(-10397087240967L))) {
					String[] linkParts = line.replace(StringDecryptor.decryptString(-10427152012039L), StringDecryptor.decryptString(-10440036913927L)).replace(StringDecryptor.decryptString(-10444331881223L), StringDecryptor.decryptString(-10452921815815L)).split(StringDecryptor.decryptString(-10457216783111L));
					// The last button branch. It is reached only after every more specific link
					// marker above has failed to match.
					activity.addButton(linkParts[1], new DefaultLinkClickListener(activity, linkParts));
				} else if (line.contains(StringDecryptor.decryptString(-10470101684999L))) {
					// A gallery receives the entire split array rather than a single piece, so
					// every entry after the split reaches addGallery.
					activity.addGallery(line.replace(StringDecryptor.decryptString(-10530231227143L), StringDecryptor.decryptString(-10543116129031L)).replace(StringDecryptor.decryptString(-10547411096327L), StringDecryptor.decryptString(-10556001030919L)).replace(StringDecryptor.decryptString(-10560295998215L), StringDecryptor.decryptString(-10568885932807L)).split(StringDecryptor.decryptString(-10573180900103L)));
				} else if (line.contains(StringDecryptor.decryptString(-10586065801991L))) {
					String[] videoParts = line.replace(StringDecryptor.decryptString(-10650490311431L), StringDecryptor.decryptString(-10663375213319L)).replace(StringDecryptor.decryptString(-10667670180615L), StringDecryptor.decryptString(-10676260115207L)).replace(StringDecryptor.decryptString(-10680555082503L), StringDecryptor.decryptString(-10689145017095L)).split(StringDecryptor.decryptString(-10693439984391L));
					// The video payload is first normalized by the helper. The first and third
					// arguments are fixed strings, unlike the attachment branch, which builds both
					// itself.
					activity.addVideo(StringDecryptor.decryptString(-10706324886279L), activity.helper.normalizeText(videoParts[1]), StringDecryptor.decryptString(-10710619853575L));
					ActivityContent.mediaIndex++;
				} else if (line.contains(StringDecryptor.decryptString(-10744979591943L))) {
					String[] attachParts = line.replace(StringDecryptor.decryptString(-10779339330311L), StringDecryptor.decryptString(-10792224232199L)).replace(StringDecryptor.decryptString(-10796519199495L), StringDecryptor.decryptString(-10805109134087L)).replace(StringDecryptor.decryptString(-10809404101383L), StringDecryptor.decryptString(-10817994035975L)).split(StringDecryptor.decryptString(-10822289003271L));
					// Attachment payloads keep their value when they start with one of two
					// prefixes and otherwise get a fixed prefix. The third argument is piece [2]
					// when the split yields at least three pieces, and a fixed default otherwise.
					String fileName = attachParts[1].startsWith(StringDecryptor.decryptString(-10835173905159L)) || attachParts[1].startsWith(StringDecryptor.decryptString(-10869533643527L)) ?
							attachParts[1] : (StringDecryptor.decryptString(-10908188349191L) + attachParts[1]);
					activity.addVideo(fileName, StringDecryptor.decryptString(-10946843054855L), attachParts.length >= 3 ? attachParts[2] : StringDecryptor.decryptString(-10951138022151L));
					ActivityContent.mediaIndex++;
				} else if (line.contains(StringDecryptor.decryptString(-10976907825927L))) {
					// The external video id is piece [1] after two substitutions. Like the other
					// video-like lines, it advances mediaIndex.
					activity.addAparatVideo(line.replace(StringDecryptor.decryptString(-11015562531591L), StringDecryptor.decryptString(-11028447433479L)).replace(StringDecryptor.decryptString(-11032742400775L), StringDecryptor.decryptString(-11041332335367L)).split(StringDecryptor.decryptString(-11045627302663L))[1]);
					ActivityContent.mediaIndex++;
				} else if (line.contains(StringDecryptor.decryptString(-11058512204551L))) {
					// The log call has no effect on layout. Only the addVoicePlayer call and the
					// counter below change state.
					Log.d(StringDecryptor.decryptString(-11122936713991L), StringDecryptor.decryptString(-11191656190727L));
					activity.addVoicePlayer(false, line.replace(StringDecryptor.decryptString(-11320505209607L), StringDecryptor.decryptString(-11333390111495L)).replace(StringDecryptor.decryptString(-11337685078791L), StringDecryptor.decryptString(-11346275013383L)).replace(StringDecryptor.decryptString(-11350569980679L), StringDecryptor.decryptString(-11359159915271L)).split(StringDecryptor.decryptString(-11363454882567L))[1]);
					// nextPlayerId advances once per player, audio or not, so each later player
					// sees a higher value.
					activity.nextPlayerId++;
				} else if (line.contains(StringDecryptor.decryptString(-11376339784455L))) {
					Log.d(StringDecryptor.decryptString(-11410699522823L), StringDecryptor.decryptString(-11479418999559L));
					// Audio payloads use the same two-prefix rule as attachments before being
					// handed to addVoicePlayer with true.
					String[] audioParts = line.replace(StringDecryptor.decryptString(-11603973051143L), StringDecryptor.decryptString(-11616857953031L)).replace(StringDecryptor.decryptString(-11621152920327L), StringDecryptor.decryptString(-11629742854919L)).replace(StringDecryptor.decryptString(-11634037822215L), StringDecryptor.decryptString(-11642627756807L)).split(StringDecryptor.decryptString(-11646922724103L));
					String audioFile = audioParts[1].startsWith(StringDecryptor.decryptString(-11659807625991L)) || audioParts[1].startsWith(StringDecryptor.decryptString(-11694167364359L)) ?
							audioParts[1] : (StringDecryptor.decryptString(-11732822070023L) + audioParts[1]);
					Log.d(StringDecryptor.decryptString(-11771476775687L), StringDecryptor.decryptString(-11840196252423L) + audioFile);
					activity.addVoicePlayer(true, audioFile);
					activity.nextPlayerId++;
				} else if (line.contains(StringDecryptor.decryptString(-11904620761863L))) {
					String[] imageParts = line.replace(StringDecryptor.decryptString(-11956160369415L), StringDecryptor.decryptString(-11969045271303L)).replace(StringDecryptor.decryptString(-11973340238599L), StringDecryptor.decryptString(-11981930173191L)).replace(StringDecryptor.decryptString(-11986225140487L), StringDecryptor.decryptString(-11994815075079L)).split(StringDecryptor.decryptString(-11999110042375L));
					// Resource images use the same three-substitution parse, and the boolean again
					// comes from which marker variant matched.
					activity.addImageResource(true, imageParts[1]);
				} else if (line.contains(StringDecryptor.decryptString(-12011994944263L))) {
					String[] imageParts = line.replace(StringDecryptor.decryptString(-12037764748039L), StringDecryptor.decryptString(-12050649649927L)).replace(StringDecryptor.decryptString(-12054944617223L), StringDecryptor.decryptString(-12063534551815L)).replace(StringDecryptor.decryptString(-12067829519111L), StringDecryptor.decryptString(-12076419453703L)).split(StringDecryptor.decryptString(-12080714420999L));
					activity.addImageResource(false, imageParts[1]);
				} else if (line.contains(StringDecryptor.decryptString(-12093599322887L))) {
					// Quote lines are split after trimming, with no substitutions. Piece [1] and
					// piece [2] both reach addQuote, so the line needs at least three pieces.
					String[] quoteParts = line.trim().split(StringDecryptor.decryptString(-12127959061255L));
					activity.addQuote(quoteParts[1], quoteParts[2]);
				} else if (line.contains(StringDecryptor.decryptString(-12140843963143L))) {
					// Divider lines are trimmed and split, and piece [1] is the divider kind that
					// is checked next.
					String[] dividerParts = line.trim().split(StringDecryptor.decryptString(-12183793636103L));
					// Only the two accepted values reach addDivider. Any other value is logged
					// and otherwise ignored.
					if (dividerParts[1].equals(StringDecryptor.decryptString(-12196678537991L)) || dividerParts[1].equals(StringDecryptor.decryptString(-12205268472583L))) {
						activity.addDivider(dividerParts[1]);
					} else {
						Log.d(StringDecryptor.decryptString(-12213858407175L), StringDecryptor.decryptString(-12282577883911L));
					}
				} else if (line.contains(StringDecryptor.decryptString(-12364182262535L))) {
					// Title text is trimmed before addParagraph, while the paragraph text in the
					// next branch is passed untrimmed. The two boolean flags are swapped between
					// the two calls.
					String[] titleParts = line.replace(StringDecryptor.decryptString(-12398542000903L), StringDecryptor.decryptString(-12411426902791L)).replace(StringDecryptor.decryptString(-12415721870087L), StringDecryptor.decryptString(-12424311804679L)).split(StringDecryptor.decryptString(-12428606771975L));
					activity.addParagraph(false, true, titleParts[1].trim());
				} else if (line.contains(StringDecryptor.decryptString(-12441491673863L))) {
					String[] paragraphParts = line.replace(StringDecryptor.decryptString(-12484441346823L), StringDecryptor.decryptString(-12497326248711L)).replace(StringDecryptor.decryptString(-12501621216007L), StringDecryptor.decryptString(-12510211150599L)).split(StringDecryptor.decryptString(-12514506117895L));
					activity.addParagraph(true, false, paragraphParts[1]);
				} else if (line.contains(StringDecryptor.decryptString(-12527391019783L))) {
					// Code lines pass piece [1] unchanged to addText.
					String[] codeParts = line.replace(StringDecryptor.decryptString(-12557455790855L), StringDecryptor.decryptString(-12570340692743L)).replace(StringDecryptor.decryptString(-12574635660039L), StringDecryptor.decryptString(-12583225594631L)).split(StringDecryptor.decryptString(-12587520561927L));
					activity.addText(codeParts[1]);
				} else {
					// Fallback for lines that match no marker. The view is inflated and gets its
					// long-press listener before the empty check, but it is added to the layout
					// only when the trimmed line has text.
					View itemView = activity.inflater.inflate(R.layout.layout_text, null);
					TextView textView = itemView.findViewById(R.id.text);
					textView.setOnLongClickListener(new NoteTextLongClickListener(activity, textView));
					String paragraph = line.trim();
					// Lines that are empty after trimming add nothing to the layout or to
					// shareText.
					if (paragraph.length() > 0) {
						// The default colour is set before the marker loop, so a colour marker
						// read in the loop overrides it.
						textView.setTextColor(ContextCompat.getColor(activity.context, R.color.text));
						boolean bold = false;
						// up to three leading markers set the alignment, the colour or the bold style
						for (int k = 0; k < 3; k++) {
							// Each pass strips at most one leading marker. replace removes every
							// occurrence of that marker anywhere in the paragraph, not only the
							// leading one, and a pass where no marker matches changes nothing.
							if (paragraph.startsWith(StringDecryptor.decryptString(-12600405463815L))) {
								paragraph = paragraph.replace(StringDecryptor.decryptString(-12630470234887L), StringDecryptor.decryptString(-12660535005959L)).trim();
								// A later alignment marker overrides an earlier one.
								textView.setGravity(Gravity.LEFT);
							} else if (paragraph.startsWith(StringDecryptor.decryptString(-12664829973255L))) {
								paragraph = paragraph.replace(StringDecryptor.decryptString(-12703484678919L), StringDecryptor.decryptString(-12742139384583L)).trim();
								textView.setGravity(Gravity.CENTER);
							} else if (paragraph.startsWith(StringDecryptor.decryptString(-12746434351879L))) {
								paragraph = paragraph.replace(StringDecryptor.decryptString(-12780794090247L), StringDecryptor.decryptString(-12815153828615L)).trim();
								textView.setGravity(Gravity.RIGHT);
							} else if (paragraph.startsWith(StringDecryptor.decryptString(-12819448795911L))) {
								// The first 14 characters hold the colour marker and code. Piece
								// [1] of that slice, minus one substring, is put after a fixed
								// prefix and passed to Color.parseColor, which throws
								// IllegalArgumentException for a string it cannot parse. The text
								// continues from index 14.
								String colorCode = paragraph.substring(0, 14).split(StringDecryptor.decryptString(-12853808534279L))[1].replace(StringDecryptor.decryptString(-12862398468871L), StringDecryptor.decryptString(-12870988403463L));
								String rest = paragraph.substring(14);
								textView.setTextColor(Color.parseColor(StringDecryptor.decryptString(-12875283370759L) + colorCode.trim()));
								paragraph = rest.trim();
							} else if (paragraph.startsWith(StringDecryptor.decryptString(-12883873305351L))) {
								paragraph = paragraph.replace(StringDecryptor.decryptString(-12913938076423L), StringDecryptor.decryptString(-12944002847495L)).trim();
								// The bold flag only picks fontBold in the plain path and decides
								// which list the view joins. It does not change the inline-bold
								// path.
								bold = true;
							}
						}
						String content = paragraph.trim();
						Typeface font;
						// Inline-bold path. start is the first marker index and end is the last
						// marker index minus 3, both measured in content. The spans are then laid
						// on styled, which has every regex match of the marker replaced. For
						// example, markers at 5 and 20 make the bold span cover 5 to 17.
						if (content.contains(StringDecryptor.decryptString(-12948297814791L))) {
							int start = content.indexOf(StringDecryptor.decryptString(-12965477683975L));
							int end = content.lastIndexOf(StringDecryptor.decryptString(-12982657553159L)) - 3;
							String styled = content.replaceAll(StringDecryptor.decryptString(-12999837422343L), StringDecryptor.decryptString(-13021312258823L));
							CustomTypefaceSpan bodySpan = new CustomTypefaceSpan(StringDecryptor.decryptString(-13025607226119L), activity.fontBody);
							CustomTypefaceSpan boldSpan = new CustomTypefaceSpan(StringDecryptor.decryptString(-13029902193415L), activity.fontBold);
							// The three spans are meant to cover styled with no gaps: body before
							// start, bold from start to end, and body from end to the end of the
							// text.
							SpannableStringBuilder builder = new SpannableStringBuilder(styled);
							// Text inserted at either edge of a span takes on that span.
							builder.setSpan(bodySpan, 0, start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
							builder.setSpan(boldSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
							builder.setSpan(bodySpan, end, styled.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
							textView.setText(builder);
							// shareText accumulates every rendered paragraph in order, because
							// each call formats the previous value together with the new text.
							activity.shareText = String.format(StringDecryptor.decryptString(-13034197160711L), activity.shareText,
									StringUtils.newBuilder(styled).append(StringDecryptor.decryptString(-13055671997191L)).toString());
							// TextView.setTextSize with a single float reads the value as scaled
							// pixels, so fontSize follows the user's text scale.
							textView.setTextSize(activity.fontSize);
							// The base typeface stays fontBody here. The bold part comes only from
							// the span.
							font = activity.fontBody;
						} else {
							textView.setText(content);
							// The plain path shares the marker-free content, with no suffix added.
							activity.shareText = String.format(StringDecryptor.decryptString(-13064261931783L), activity.shareText, content);
							textView.setTextSize(activity.fontSize);
							font = bold ? activity.fontBold : activity.fontBody;
						}
						textView.setTypeface(font);
						// lineSpacing is added as extra pixels between lines, and the multiplier
						// of 1.0 leaves the font's own line height unchanged.
						textView.setLineSpacing(activity.lineSpacing, 1.0F);
						// The view joins titleViews when a bold marker was read and paragraphViews
						// otherwise. The search highlighting at the end walks each list by index.
						activity.contentLayout.addView(itemView);
						(bold ? activity.titleViews : activity.paragraphViews).add(textView);
					}
				}
			}
		} else {
			((AppBarLayout.LayoutParams) activity.findViewById(R.id.collapsing_toolbar).getLayoutParams()).setScrollFlags(0);
			// Second web branch. It hides more menu items and the floating button than the first
			// web branch does, and it fixes the toolbar in the same way.
			activity.optionsMenu.findItem(R.id.more).setVisible(false);
			activity.optionsMenu.findItem(R.id.search_bar).setVisible(false);
			activity.fab.setVisibility(View.GONE);
			// The preview address is a fixed prefix followed by piece [1] of urlText split on a
			// marker. Unlike the first web branch, there is no prefix check here.
			String[] previewParts = urlText.split(StringDecryptor.decryptString(-8331207971591L));
			String previewUrl = StringDecryptor.decryptString(-8344092873479L) + previewParts[1];
			activity.loadWebPage(previewUrl);
		}
		// Runs after every branch. Only the plain branch assigns isWebPage in this method, so the
		// value passed here reflects whatever the activity holds at that point.
		activity.setChromeVisible(false, activity.isWebPage);
		activity.contentLayout.setVisibility(View.VISIBLE);
		// The saved position is looked up only when restorePosition is false. Preview and normal
		// pages use different storage keys, and -1 is returned when nothing has been stored for
		// this bookId.
		if (!activity.restorePosition) {
			String key = StringDecryptor.decryptString(activity.isPreview ? -13090031735559L : -13098621670151L);
			int pos = activity.helper.getRangeValue(activity.context, key, activity.bookId, -1);
			if (activity.settings.isSaveReadingPosEnabled()) {
				// The scroll is posted to the main looper with a 200 ms delay, so it runs only
				// after this run call has returned and the new views are in place. Nothing is
				// posted when saving the reading position is turned off.
				new Handler(Looper.getMainLooper()).postDelayed(new ScrollAnimationTask(activity, pos), 200L);
			}
		}
		// The navigator shows only when navigators are enabled, there are at least two sibling
		// items, and the page is neither locked nor a preview. Otherwise it is INVISIBLE rather
		// than GONE, so it keeps its space in the layout.
		activity.jumpToNextLayout.setVisibility(activity.settings.isNavigatorsEnabled() && activity.siblingItems.size() > 1 && !activity.isLocked && !activity.isPreview ?
				LinearLayout.VISIBLE : (LinearLayout.INVISIBLE));
		// A non-default searchQuery is treated as a search term. It is shown in the bar and
		// highlighted in every collected paragraph and title, which relies on both lists having
		// been filled above.
		if (!activity.searchQuery.equals(StringDecryptor.decryptString(-13107211604743L))) {
			activity.searchBar.setVisibility(LinearLayout.VISIBLE);
			// The search_data string resource gets the query through String.format, so it has to
			// contain a matching format placeholder.
			String searchText = String.format(activity.getResources().getString(R.string.search_data), activity.searchQuery);
			activity.searchBarText.setText(searchText);
			// Highlighting is done by list index, so the lists have to stay in the same order as
			// the views that were added above.
			for (int i = 0; i < activity.paragraphViews.size(); i++) {
				activity.highlightInParagraph(i, activity.searchQuery);
			}
			for (int j = 0; j < activity.titleViews.size(); j++) {
				activity.highlightInTitle(j, activity.searchQuery);
			}
		}
	}
}
