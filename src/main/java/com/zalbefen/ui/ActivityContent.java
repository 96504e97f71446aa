/*
 * Shows one content item from the local PageDatabase as a vertical list of views inside a scroll
 * view, or as a WebView page. onCreate reads the item id and its flags from the launching intent,
 * loads the item and its sibling rows to fill the previous and next cards, and then posts a
 * ContentRenderer to the main looper. The public add methods append views to contentLayout and
 * record text views in paragraphViews and titleViews, which the toolbar search walks to add and
 * clear highlights. Voice players are kept in a static list: onStart and onStop add and remove
 * them, and onPause pauses each one and saves its position.
 */
package com.zalbefen.ui;

import app.io.download.DownloadConfig;
import app.io.download.Downloader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.dialog.MessageDialog;
import app.locale.BaseActivity;
import app.zoom.ActivityContainer;
import app.zoom.ZoomConfig;
import app.zoom.ZoomTouchListener;
import app.crypto.strings.StringDecryptor;
import app.search.model.ContentItem;
import app.ui.content.GalleryAdapter;
import app.ui.handlers.ActivityContentListener;
import app.ui.handlers.AparatOpenClickListener;
import app.ui.handlers.ChapterTextLongClickListener;
import app.ui.handlers.ContentCopyLongClickListener;
import app.ui.handlers.ContentFontSpinnerListener;
import app.ui.handlers.ContentMenuItemListener;
import app.ui.handlers.PageDownClickListener;
import app.ui.handlers.ContentPageUpClickListener;
import app.ui.handlers.ContentReloadClickListener;
import app.ui.handlers.ContentRenderer;
import app.ui.handlers.ContentScrollClickListener;
import app.ui.handlers.ContentScrollListener;
import app.ui.handlers.ContentScrollTask;
import app.ui.handlers.ContentSearchListener;
import app.ui.handlers.ContentShareClickListener;
import app.ui.handlers.ContentTextLongClickListener;
import app.ui.handlers.MenuItemClickListener;
import app.ui.handlers.MusicBarHideClickListener;
import app.ui.handlers.PlayerToggleClickListener;
import app.ui.handlers.PlayerStopClickListener2;
import app.ui.handlers.NextActivityClickListener;
import app.ui.handlers.AudioActionClickListener;
import app.ui.handlers.PlayerStartClickListener;
import app.ui.handlers.PlayerPauseClickListener;
import app.ui.handlers.PlayerPlayClickListener;
import app.ui.handlers.PlayerSeekBarListener;
import app.ui.handlers.RecreateClickListener;
import app.ui.handlers.SelectAllClickListener;
import app.ui.handlers.SpinnerSelectionListener;
import app.ui.handlers.TextSizeSeekListener;
import app.ui.handlers.VerseTextLongClickListener;
import app.ui.handlers.VideoClickListener;
import app.ui.handlers.VoiceDownloadCallback;
import app.ui.handlers.ContentFragment;
import app.settings.AppHelper;
import app.settings.MarketSettings;
import app.settings.PageDatabase;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.preference.PreferenceManager;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.zalbefen.utils.App;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.mardous.discreteseekbar.DiscreteSeekBar;

import ir.ari.piv.PageIndicatorView;
import ir.ari.spinner.Spinner;
import ir.ari.utils.WrapContentViewPager;
import ir.ketabcheh.demo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Most fields are public, and many handler objects in app.ui.handlers are built with a reference
 * to this activity. Views and lists are created in onCreate, so the add methods and the search
 * code can only run after onCreate has filled them.
 */
public class ActivityContent extends BaseActivity {

    /**
     * Static, so every instance shares it. addVideo reads its value when the preview is created
     * and gives that value to the VideoClickListener, so a later change does not reach views that
     * already exist.
     */
    public static int mediaIndex;
    /**
     * Read from the intent in onCreate, with a default of 1 when the extra is missing. It keys the
     * row queries, the favorite flag, the saved scroll position and the saved voice positions.
     */
    public int bookId;
    public String searchQuery;
    /**
     * Shared by every instance of this screen. addVoicePlayer and onStart add to it, onStop
     * removes this screen's players, and onPause pauses each listed player and saves its position.
     */
    public static ArrayList<ContentFragment> voicePlayers = new ArrayList<>();
    /**
     * The current item's position in siblingItems. It stays 0 when no sibling id matches, so the
     * item is then handled as the first one.
     */
    public int currentIndex;
    /**
     * isPreview and isLocked are true only when the intent carries the extra and its value is
     * true. isSearching is true while the toolbar query is non-empty, and onBackPressed checks it.
     */
    public boolean restorePosition, isPreview, isLocked, isSearching;
    /**
     * fontSize and lineSpacing come from the helper near the end of onCreate. scrollPosition is
     * only written in onDestroy, just before it is saved.
     */
    public int fontSize, lineSpacing, scrollPosition;
    public CoordinatorLayout coordinatorLayout;
    public LinearLayout contentLayout, searchBar,
            nextButton, prevButton, jumpToNextLayout, progressLayout, shareLayout, goUpLayout, goDownLayout, themeLayout;
    public CardView nextCard, prevCard;
    public LinearLayout.LayoutParams imageLayoutParams, textLayoutParams, dividerLayoutParams;
    public Intent intent;
    /**
     * The rows of the current item's section in query order. The previous and next cards take
     * their titles from the neighbours of currentIndex.
     */
    public List<ContentItem> siblingItems;
    public ContentItem currentItem;
    public LayoutInflater inflater;
    public String shareText;
    /**
     * Each text view that an add method creates goes into one of these lists. The search highlight
     * methods use a view's index in its list.
     */
    public ArrayList<TextView> paragraphViews, titleViews;
    public ArrayList<Button> buttons;
    public ImageView closeSearchButton, musicClose, musicPrev, musicPlay, musicPause, musicNext;
    public NestedScrollView scrollView;
    public WebView webView;
    /**
     * Set only by loadWebPage. It makes back navigate the WebView history and hides the font and
     * share controls in the quick settings dialog.
     */
    public boolean isWebPage;
    public PageDatabase database;
    /**
     * Copied into the mediaPlayerId of each new player. Together with bookId, that id keys the
     * saved playback position.
     */
    public int nextPlayerId;
    public View loadingView;
    /**
     * Every use of context in this class is this activity itself, not the application context.
     */
    public Context context = this;
    public MarketSettings settings;
    public AppHelper helper = new AppHelper();
    public Menu optionsMenu;
    public FloatingActionButton fab;
    public TextView prevPostTitle, nextPostTitle, musicTitle, searchBarText;
    public ConstraintLayout musicBar;
    /**
     * Of these faces, the add methods in this class apply fontBody to body text and fontBold to
     * titles, quote verses and buttons.
     */
    public Typeface fontB, fontABold, fontC, fontBBold, fontCBold, fontA, fontBody, fontBold;
    public Spinner fontSpinner, themeSpinner;
    public DiscreteSeekBar fontSizeSeekBar;
    /**
     * The part of the current item's arrange path before its last separator. onCreate compares it
     * with a fixed value to decide which sibling query runs.
     */
    public String sectionPath;

    public ActivityContent() {
        StringDecryptor.decryptString(-7845876667143L);
        // A starting value only; onCreate replaces it with the intent extra or a fallback string.
        searchQuery = StringDecryptor.decryptString(-7914596143879L);
        currentIndex = 0;
        restorePosition = false;
        isPreview = false;
        isLocked = false;
        isSearching = false;
        siblingItems = new ArrayList<>();
        shareText = StringDecryptor.decryptString(-7918891111175L);
        nextPlayerId = 0;
        settings = new MarketSettings(this);
    }

    // Method to add video
    @SuppressWarnings("WeakerAccess")
    public final void addVideo(String id, String description, String source) {
        // The static value is captured in a local before the listener is built. The listener then
        // keeps the index that was current when this preview was added.
        int currentMediaId = mediaIndex;
        // A placeholder picture stands in for the video; nothing is loaded until the click
        // listener runs.
        ImageView video = new ImageView(this.context);
        video.setImageResource(R.drawable.video_preview);
        video.setVisibility(View.VISIBLE);
        video.setAdjustViewBounds(true);
        // All video previews share the one imageLayoutParams object, so they all get the same
        // layout.
        video.setLayoutParams(imageLayoutParams);
        video.setOnClickListener(new VideoClickListener(this, currentMediaId, id, description, source));
        contentLayout.addView(video);
    }

    @SuppressWarnings("unused")
    public final void addAparatVideo(String id) {
        ImageView video = new ImageView(this.context);
        video.setImageResource(R.drawable.video_preview);
        video.setVisibility(View.VISIBLE);
        video.setAdjustViewBounds(true);
        video.setLayoutParams(imageLayoutParams);
        video.setOnClickListener(new AparatOpenClickListener(this, id));
        contentLayout.addView(video);
    }

    // Method to add an image loaded from a path or from a drawable resource name
    @SuppressWarnings("WeakerAccess")
    public final void addImage(boolean isDynamic, String path) {
        // Inflating with a null parent drops the root's own layout attributes. contentLayout gives
        // the view its default parameters when addView runs below.
        View imageLayout = inflater.inflate(R.layout.layout_img, null);
        ImageView imageView = imageLayout.findViewById(R.id.image);
        TextView error = imageLayout.findViewById(R.id.error);
        RequestManager requestManager = Glide.with(context);
        // When isDynamic is true, Glide gets the path string as its model. Otherwise the
        // normalized name is looked up as a resource of this package, and the Integer id becomes
        // the model. getIdentifier returns 0 for a name it cannot find.
        Object model = isDynamic ? path
                : Integer.valueOf(getResources().getIdentifier(helper.normalizeText(path),
                StringDecryptor.decryptString(-13914665456391L), getPackageName()));
        requestManager.asDrawable()
                .load(model)
                .listener(new RequestListener<Drawable>() {
                    // Returning false lets Glide put the drawable into the ImageView itself.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                    // A failed load shows the error text under the image. Returning false still
                    // lets Glide notify the target of the failure.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        error.setVisibility(View.VISIBLE);
                        error.setText(R.string.cant_load_gif);
                        return false;
                    }
                }).into(imageView);
        contentLayout.addView(imageLayout);
    }

    // Method to add a zoomable image loaded from a path, showing an error when loading fails
    @SuppressWarnings("WeakerAccess")
    public final void addImageWithError(boolean isFit, String path) {
        // When isFit is true, the fit layout is used; otherwise the plain image layout is used.
        // The error view starts hidden and is shown only when the load fails.
        View imageLayout = inflater.inflate(isFit ? R.layout.layout_img_fit : R.layout.layout_img, null);
        ImageView imageView = imageLayout.findViewById(R.id.image);
        TextView error = imageLayout.findViewById(R.id.error);
        Glide.with(context)
                .load(path)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        error.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(imageView);
        // The zoom listener is attached right away, so it is in place whether the load succeeds or
        // fails. It uses an ActivityContainer around this activity and the default zoom settings.
        imageView.setOnTouchListener(new ZoomTouchListener(new ActivityContainer(this), imageView, ZoomConfig.DEFAULT));
        contentLayout.addView(imageLayout);
    }

    // Method to add a zoomable image from a resource name
    public final void addZoomableImage(boolean isFit, String path) {
        View imageLayout = inflater.inflate(isFit ? R.layout.layout_img_fit : R.layout.layout_img, null);
        ImageView imageView = imageLayout.findViewById(R.id.image);
        // The resource is set at once, with no Glide and no error view. An unknown name gives id
        // 0, which leaves the view without an image.
        imageView.setImageResource(getResources().getIdentifier(helper.normalizeText(path),
                StringDecryptor.decryptString(-13777226502919L), getPackageName()));
        imageView.setOnTouchListener(new ZoomTouchListener(new ActivityContainer(this), imageView, ZoomConfig.DEFAULT));
        contentLayout.addView(imageLayout);
    }

    // Method to add an image loaded from a path
    public final void addGlideImage(boolean isDynamic, String path) {
        // Here the flag only picks the layout, with true selecting layout_img_fit. The path always
        // goes to Glide as it is, and there is no zoom.
        View imageLayout = inflater.inflate(isDynamic ? R.layout.layout_img_fit : R.layout.layout_img, null);
        ImageView imageView = imageLayout.findViewById(R.id.image);
        TextView error = imageLayout.findViewById(R.id.error);
        Glide.with(context)
                .load(path)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        error.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(imageView);
        contentLayout.addView(imageLayout);
    }


    // Method to add an image gallery; the first entry of the array is skipped
    @SuppressWarnings("WeakerAccess")
    @SuppressLint("InflateParams")
    public final void addGallery(String[] entries) {
        View imageSlider = inflater.inflate(R.layout.layout_img_gallery, null);
        // The first entry is not a page. For example, five entries give pageCount 4 and the files
        // at indexes 1 to 4.
        int pageCount = entries.length - 1;
        // subList(1, length) copies every entry after the first. One entry gives an empty list and
        // zero pages. An empty array makes subList throw, because its start would be past its end.
        ArrayList<String> files = new ArrayList<>(Arrays.asList(entries).subList(1, pageCount + 1));
        // Logs the page count under a tag from StringDecryptor.
        Log.d(StringDecryptor.decryptString(-13807291273991L), StringDecryptor.decryptString(-13876010750727L) + pageCount);
        GalleryAdapter adapter = new GalleryAdapter(context, files);
        WrapContentViewPager viewPager = imageSlider.findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        PageIndicatorView indicatorView = imageSlider.findViewById(R.id.pageIndicatorView);
        // The indicator gets the count before it is bound to the pager, so it draws one dot per
        // file.
        indicatorView.setCount(pageCount);
        indicatorView.setViewPager(viewPager);
        // Rotating by 180 degrees mirrors the indicator, so its dots run opposite to their normal
        // direction.
        indicatorView.setRotation(180);
        contentLayout.addView(imageSlider);
    }

    // Method to add a static image from a resource name
    public final void addImageResource(boolean isFit, String path) {
        View imageLayout = inflater.inflate(isFit ? R.layout.layout_img_fit : R.layout.layout_img, null);
        ImageView imageView = imageLayout.findViewById(R.id.image);
        // Works like addZoomableImage but adds no touch listener, so the image cannot be zoomed.
        imageView.setImageResource(getResources().getIdentifier(helper.normalizeText(path),
                StringDecryptor.decryptString(-13747161731847L), getPackageName()));
        contentLayout.addView(imageLayout);
    }

    // Method to add HTML text to the LinearLayout manually
    @SuppressLint("InflateParams")
    public final void addText(String text) {
        // The text color is set before the length check, but an empty string leaves the inflated
        // view unused and unregistered.
        View textLayout = inflater.inflate(R.layout.layout_text, null);
        TextView textView = textLayout.findViewById(R.id.text);
        textView.setTextColor(ContextCompat.getColor(context, R.color.text));
        // Only non-empty text is added. As a result, paragraphViews holds exactly the views that
        // are actually shown.
        if (text.length() > 0) {
            // Compact HTML mode is used on API 24 and above; older versions use the legacy
            // one-argument parser.
            textView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(text));
            textView.setTypeface(fontBody);
            textView.setTextSize(fontSize);
            textView.setLineSpacing(lineSpacing, 1);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // The parsed HTML keeps its link spans, and LinkMovementMethod makes them clickable. A
            // long press goes to ChapterTextLongClickListener with this view.
            textView.setOnLongClickListener(new ChapterTextLongClickListener(this, textView));
            paragraphViews.add(textView);
            contentLayout.addView(textLayout);
        }
    }

    // Method to add a paragraph or title, optionally justified; a color prefix sets the text color
    public final void addParagraph(boolean justify, boolean isTitle, String text) {
        // When justify is true, the justified layout is used; both layouts expose the text view
        // with the same id.
        View textLayout = inflater.inflate(justify ? R.layout.layout_justify : R.layout.layout_text, null);
        TextView textView = textLayout.findViewById(R.id.text);
        int textColor;
        // A marker at the start of the text carries a color. The first 14 characters hold the
        // marker, and the rest is the text to show. A marked text shorter than 14 characters makes
        // substring throw.
        if (text.startsWith(StringDecryptor.decryptString(-13953320162055L))) {
            // The prefix is split on a separator, and the second part holds the color value.
            String colorPrefix = text.substring(0, 14);
            String[] prefixParts = colorPrefix.split(StringDecryptor.decryptString(-13987679900423L));
            String colorValue = prefixParts[1].replace(StringDecryptor.decryptString(-13996269835015L),
                    StringDecryptor.decryptString(-14004859769607L));
            // The prefix is dropped from the shown text. For example, text of 30 characters shows
            // its last 16.
            text = text.substring(14);
            // A fixed prefix is put before the trimmed value, and Color.parseColor reads the
            // result. A value it cannot read makes it throw IllegalArgumentException.
            textColor = Color.parseColor(StringDecryptor.decryptString(-14009154736903L) + colorValue.trim());
        } else textColor = ContextCompat.getColor(context, R.color.text);
        textView.setTextColor(textColor);
        // A marked text that is exactly 14 characters long becomes empty here and adds nothing.
        if (text.length() > 0) {
            textView.setText(text);
            textView.setTypeface(isTitle ? fontBold : fontBody);
            // Titles are 4 units larger, in sp, as TextView.setTextSize uses. For example,
            // fontSize 16 gives titles of 20.
            textView.setTextSize(isTitle ? fontSize + 4 : fontSize);
            textView.setLineSpacing(lineSpacing, 1);
            textView.setOnLongClickListener(new ContentCopyLongClickListener(this, textView));
            if (isTitle) titleViews.add(textView);
            else paragraphViews.add(textView);
            contentLayout.addView(textLayout);
        }
    }

    /**
     * Always adds the quote, even when empty. The verse goes to titleViews and the content to
     * paragraphViews, so the search reaches both.
     */
    @SuppressLint("InflateParams")
    public final void addQuote(String verse, String content) {
        View quoteLayout = inflater.inflate(R.layout.layout_quote, null);
        TextView verseText = quoteLayout.findViewById(R.id.title);
        TextView quoteText = quoteLayout.findViewById(R.id.text);
        verseText.setText(verse);
        quoteText.setText(content);
        verseText.setTypeface(fontBold);
        quoteText.setTypeface(fontBody);
        // The verse is 3 units larger than the body. For example, fontSize 16 gives 19.
        verseText.setTextSize(fontSize + 3);
        quoteText.setTextSize(fontSize);
        verseText.setOnLongClickListener(new VerseTextLongClickListener(this, verseText));
        quoteText.setOnLongClickListener(new ContentTextLongClickListener(this, quoteText));
        titleViews.add(verseText);
        paragraphViews.add(quoteText);
        contentLayout.addView(quoteLayout);
    }

    // Method to add a full width button
    @SuppressLint("InflateParams")
    public final void addButton(String name, View.OnClickListener listener) {
        // Each button is kept in the buttons list. Its listener comes from the caller, so the
        // action is decided outside this method.
        View buttonLayout = inflater.inflate(R.layout.layout_button, null);
        Button button = buttonLayout.findViewById(R.id.btn);
        button.setText(name);
        button.setTextColor(ContextCompat.getColor(context, R.color.text_light));
        // Button text is 2 units above the body size. For example, fontSize 16 gives 18.
        button.setTextSize(fontSize + 2);
        button.setTypeface(fontBold);
        buttons.add(button);
        button.setOnClickListener(listener);
        contentLayout.addView(buttonLayout);
    }

    // Method to add divider to the LinearLayout manually
    @SuppressWarnings("WeakerAccess")
    public final void addDivider(String pos) {
        View dividerView;
        // One exact value selects layout_divider, and any other value selects layout_divider2. A
        // null pos throws on equals.
        if (pos.equals(StringDecryptor.decryptString(-13944730227463L))) {
            dividerView = inflater.inflate(R.layout.layout_divider, null);
        } else dividerView = inflater.inflate(R.layout.layout_divider2, null);
        contentLayout.addView(dividerView);
    }

    /**
     * Builds a ContentFragment player for either a streamed or a bundled voice, adds it to the
     * page, and records it in the shared list.
     */
    public final void addVoicePlayer(boolean online, String voiceId) {

        ContentFragment voicePlayer;

        // Both branches hand the player the same shared music bar views from the activity layout.
        if (online) {
            // Streamed voice: downloaded into the cache directory through the Downloader
            voicePlayer = new ContentFragment(context);
            // The player id comes from nextPlayerId and keys the saved playback position for this
            // book.
            voicePlayer.mediaPlayerId = nextPlayerId;
            // The player is marked as streamed, and the shared music bar views are attached to it.
            voicePlayer.online = true;
            voicePlayer.musicBar = musicBar;
            voicePlayer.musicBarClose = musicClose;
            voicePlayer.musicBarTitle = musicTitle;
            voicePlayer.musicBarPrev = musicPrev;
            voicePlayer.musicBarPlay = musicPlay;
            voicePlayer.musicBarPause = musicPause;
            voicePlayer.musicBarNext = musicNext;
            // Tooltips need API 26. The music bar buttons are shared views, so setting them again
            // for each player leaves the same text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                musicClose.setTooltipText(context.getString(R.string.close));
                voicePlayer.musicBarPlay.setTooltipText(context.getString(R.string.play));
                voicePlayer.musicBarPause.setTooltipText(context.getString(R.string.pause));
                voicePlayer.musicBarPrev.setTooltipText(context.getString(R.string.prev));
                voicePlayer.musicBarNext.setTooltipText(context.getString(R.string.next));
            }
            // The local file is placed in the cache directory under the file name taken from the
            // URL. The voice id also serves as the URL and the display name.
            voicePlayer.path = context.getCacheDir().toString() + "/" + voicePlayer.helper.getFileNameFromUrl(voiceId);
            voicePlayer.url = voiceId;
            voicePlayer.name = voiceId;
            // The download config uses the application context. The player keeps both the config
            // and the Downloader instance.
            DownloadConfig downloadConfig = new DownloadConfig(context.getApplicationContext());
            voicePlayer.downloadConfig = downloadConfig;
            Downloader downloader = Downloader.getInstance(downloadConfig);
            voicePlayer.downloader = downloader;
            // The callback gets the player, the voice id and bookId. It handles the list of
            // existing downloads that the Downloader returns.
            downloader.getDownloads(new VoiceDownloadCallback(context, voicePlayer, voiceId, bookId));
            // The player's own play and pause buttons get listeners bound to this player.
            voicePlayer.playButton.setOnClickListener(new PlayerPlayClickListener(voicePlayer));
            voicePlayer.pauseButton.setOnClickListener(new PlayerPauseClickListener(voicePlayer));
            musicClose.setOnClickListener(new MusicBarHideClickListener(voicePlayer));
            // The music bar buttons are shared across players, and setOnClickListener replaces any
            // earlier listener. After several streamed players are added, the bar controls the one
            // added last.
            musicPlay.setOnClickListener(new PlayerStopClickListener2(voicePlayer));
            musicPause.setOnClickListener(new PlayerToggleClickListener(voicePlayer));
        } else {
            // Bundled voice: played from a raw resource, resuming at the saved position
            voicePlayer = new ContentFragment(context);
            voicePlayer.mediaPlayerId = nextPlayerId;
            voicePlayer.online = false;
            voicePlayer.musicBar = musicBar;
            voicePlayer.musicBarClose = musicClose;
            voicePlayer.musicBarTitle = musicTitle;
            voicePlayer.musicBarPrev = musicPrev;
            voicePlayer.musicBarPlay = musicPlay;
            voicePlayer.musicBarPause = musicPause;
            voicePlayer.musicBarNext = musicNext;
            // The raw resource is found by its normalized name in this package. The result is
            // boxed as an Integer and stored on the player.
            Integer resId = voicePlayer.getResources().getIdentifier(voicePlayer.helper.normalizeText(voiceId), "raw",
                    context.getPackageName());
            voicePlayer.resource = resId;
            voicePlayer.name = voiceId;
            // MediaPlayer.create returns null when the id is 0 or the resource cannot be prepared.
            // This branch therefore needs an existing raw resource.
            voicePlayer.mediaPlayer = MediaPlayer.create(context, resId.intValue());
            // The seek bar's maximum is the duration in milliseconds, so its progress uses the
            // same unit as seekTo.
            voicePlayer.seekBar.setMax(voicePlayer.mediaPlayer.getDuration());
            // A stored value of 0 means nothing was saved, and playback starts at the beginning.
            // For example, a saved 90000 moves both the player and the seek bar to 90 seconds.
            int savedPosition = voicePlayer.helper.getRangeValue(context, "s", bookId, voicePlayer.mediaPlayerId);
            if (savedPosition != 0) {
                voicePlayer.mediaPlayer.seekTo(savedPosition);
                voicePlayer.seekBar.setProgress(savedPosition);
            }
            // After any seek, the current position equals the restored one. The label then reads
            // the formatted current time, a slash, and the formatted duration.
            voicePlayer.timerText.setText(String.format("%1$s / %2$s",
                    voicePlayer.formatTime(voicePlayer.mediaPlayer.getCurrentPosition()),
                    voicePlayer.formatTime(voicePlayer.mediaPlayer.getDuration())));
            voicePlayer.seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(voicePlayer));
            voicePlayer.playButton.setOnClickListener(new PlayerStartClickListener(voicePlayer));
            voicePlayer.pauseButton.setOnClickListener(new AudioActionClickListener(voicePlayer));
        }

        // The player fills the width and wraps its height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The player is added before its index is taken. indexOfChild returns -1 for a view that
        // is not yet a child.
        contentLayout.addView(voicePlayer, params);
        // The player gets the scroll view, its parent layout and its own child index, so it can
        // work out where it sits on the page.
        voicePlayer.setNestedScrollView(scrollView);
        voicePlayer.setParentLayout(contentLayout);
        voicePlayer.setVoicePlayerPos(contentLayout.indexOfChild(voicePlayer));
        // Players go into a static list shared by every instance of this screen; onStop takes this
        // screen's players out of it and onStart puts them back.
        voicePlayers.add(voicePlayer);
    }

    /**
     * Switches the screen to web mode: the scroll view is hidden and the WebView is shown, before
     * the network check.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void loadWebPage(String url) {
        isWebPage = true;
        scrollView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);

        // When no network is available, nothing is loaded, and a dialog offers a retry or closing
        // the screen.
        if (helper.isNetworkAvailable(context)) {
            webView.loadUrl(url);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);

            // Links open inside this same WebView. The progress view is hidden and then shown
            // again, while the toolbar and the fab are left alone.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    view.loadUrl(request.getUrl().toString());
                    helper.hideProgress(loadingView, settings.getProgress());
                    setChromeVisible(true, true);
                    return false;
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // While progress is below 100, the call only shows the progress view. At 100
                    // it calls setChromeVisible(false, false), which shows the action bar, hides
                    // the progress view and shows the fab.
                    setChromeVisible(progress != 100, progress != 100);
                }
            });
            // Force the web page dark while the app is in night mode
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                // The feature name comes from StringDecryptor. setForceDark is only called when
                // WebViewFeature reports that feature as supported.
                if (WebViewFeature.isFeatureSupported(StringDecryptor.decryptString(-13699917091591L))) {
                    WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                }
            }
        } else {
            // The WebView stays visible but empty behind the dialog. Retry uses
            // RecreateClickListener, and close uses ActivityContentListener.
            MessageDialog dialog = new MessageDialog(context);
            dialog.setIcon(R.drawable.ic_close);
            dialog.setTitle(R.string.error);
            dialog.setMessage(R.string.no_internet);
            dialog.setPositiveButton(R.string.retry, new RecreateClickListener(this));
            dialog.setNegativeButton(R.string.close, new ActivityContentListener(this));
            dialog.show();
        }
    }

    /**
     * When visible is true, the screen is put into a loading state: the progress view is shown,
     * and unless dontHandle is set, the action bar and fab are hidden. When visible is false, the
     * action bar is shown in every case, and only without dontHandle is the progress hidden and
     * the fab shown.
     */
    public final void setChromeVisible(boolean visible, boolean dontHandle) {
        if (visible) {
            helper.showProgress(loadingView, settings.getProgress());
            if (!dontHandle) {
                if (getSupportActionBar() != null)
                    getSupportActionBar().hide();
                fab.hide();
            }
        } else {
            // The action bar is shown even when dontHandle is true; this is the only step that
            // ignores the flag.
            if (getSupportActionBar() != null)
                getSupportActionBar().show();
            if (!dontHandle) {
                helper.hideProgress(loadingView, settings.getProgress());
                fab.show();
            }
        }
    }

    // Clears the search highlights first, then goes back in the web page or leaves
    @Override
    public void onBackPressed() {
        // isSearching changes only in onSearchQueryChanged. While a query is set, back only clears
        // the highlights and never leaves the screen.
        if (isSearching) {
            for (int i = 0; i < paragraphViews.size(); i++) {
                clearHighlight(paragraphViews.get(i));
            }
            for (int i = 0; i < titleViews.size(); i++) {
                clearHighlight(titleViews.get(i));
            }
        } else {
            // In web mode, back steps through the page history first. With no history left, it
            // goes to the dispatcher, which runs registered callbacks or the default back
            // behavior.
            if (isWebPage && webView.canGoBack()) webView.goBack();
            else getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * The order of steps matters: window flags come before setContentView, views are looked up
     * before listeners are set, the database rows are read before the navigation cards are filled,
     * and rendering is posted to run after onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity is visible, when the helper's preference is on.
        if (helper.isPreferenceEnabled(context))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE stops screenshots of this window and hides its content in the recent apps
        // list.
        if (settings.isFlagSecureEnabled())
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The layout must be set before any findViewById below, which would otherwise return null.
        setContentView(R.layout.activity_content);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        intent = getIntent();
        // A missing extra gives bookId 1, so the first row is shown.
        bookId = intent.getIntExtra(StringDecryptor.decryptString(-13390679446279L), 1);
        isLocked = intent.hasExtra(StringDecryptor.decryptString(-13403564348167L)) &&
                intent.getBooleanExtra(StringDecryptor.decryptString(-13463693890311L), false);
        isPreview = intent.hasExtra(StringDecryptor.decryptString(-13523823432455L)) &&
                intent.getBooleanExtra(StringDecryptor.decryptString(-13545298268935L), false);
        // With no search extra, the query falls back to a fixed string from StringDecryptor.
        searchQuery = intent.hasExtra(StringDecryptor.decryptString(-13566773105415L)) ?
                intent.getStringExtra(StringDecryptor.decryptString(-13631197614855L)) : StringDecryptor.decryptString(-13695622124295L);
        // Light navigation bar unless the app is in night mode
        Window window = getWindow();
        // The light navigation bar needs API 26, the preference on, and the system not in night
        // mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("light_nav", true)
                && helper.getUiMode(context) != Configuration.UI_MODE_NIGHT_YES) {
            window.setNavigationBarColor(ContextCompat.getColor(context, R.color.colorNavigationBarLightContent));
            // Dark navigation icons are drawn on the light bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        // The views found here stay as fields, because the add methods, the menu and the handlers
        // all reach them through this activity.
        coordinatorLayout = findViewById(R.id.coordinator);
        inflater = getLayoutInflater();
        paragraphViews = new ArrayList<>();
        titleViews = new ArrayList<>();
        buttons = new ArrayList<>();
        scrollView = findViewById(R.id.sc);
        webView = findViewById(R.id.wv);
        searchBar = findViewById(R.id.search_bar);
        searchBarText = findViewById(R.id.text_search_bar);
        closeSearchButton = findViewById(R.id.close_search_bar);
        musicBar = findViewById(R.id.music_bar);
        musicClose = findViewById(R.id.music_close);
        musicTitle = findViewById(R.id.music_title);
        musicPrev = findViewById(R.id.music_prev);
        musicPlay = findViewById(R.id.music_play);
        musicPause = findViewById(R.id.music_pause);
        musicNext = findViewById(R.id.music_next);
        progressLayout = findViewById(R.id.progress);
        // The helper builds the loading view inside progressLayout in the style that
        // settings.getProgress returns. setChromeVisible shows and hides it later.
        loadingView = helper.addProgressView(this, progressLayout, settings.getProgress());
        contentLayout = findViewById(R.id.content_linear);
        jumpToNextLayout = findViewById(R.id.jump_to_next_layout);
        nextButton = findViewById(R.id.next);
        nextCard = findViewById(R.id.next_layout);
        prevButton = findViewById(R.id.prev);
        prevCard = findViewById(R.id.prev_layout);
        prevPostTitle = findViewById(R.id.prev_post_title);
        nextPostTitle = findViewById(R.id.next_post_title);
        fab = findViewById(R.id.fab);
        // INVISIBLE hides the navigation area but keeps its space in the layout.
        jumpToNextLayout.setVisibility(View.INVISIBLE);
        // SelectAllClickListener is attached to the close button of the search bar.
        closeSearchButton.setOnClickListener(new SelectAllClickListener(this));
        fab.setOnClickListener(new ContentScrollClickListener(this));
        scrollView.setOnScrollChangeListener(new ContentScrollListener(this));
        // The screen starts in the loading state: the progress view is shown, and the action bar
        // and fab are hidden until setChromeVisible(false, false) runs.
        setChromeVisible(true, false);
        // With fading turned off, scroll flags of 0 pin the collapsing toolbar so it no longer
        // scrolls away.
        if (!PreferenceManager.getDefaultSharedPreferences(settings.context).getBoolean("fading_toolbar", true)) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) findViewById(R.id.collapsing_toolbar).getLayoutParams();
            params.setScrollFlags(0);
        }
        // The flag is read from App and then cleared, so the saved position is restored only once
        // per setting.
        restorePosition = App.restorePosition;
        // A preview and a normal item read different keys, each in slot -1 under bookId.
        int savedPos = helper.getRangeValue(this.context,
                StringDecryptor.decryptString(isPreview ? -7923186078471L : -7931776013063L), bookId, -1);
        Log.d(StringDecryptor.decryptString(-7940365947655L), savedPos + StringDecryptor.decryptString(-8009085424391L));
        if (restorePosition) {
            App.restorePosition = false;
            // The scroll is posted with a 200 ms delay, so it runs after onCreate has finished.
            new Handler(Looper.getMainLooper()).postDelayed(new ContentScrollTask(this, savedPos), 200);
        }
        // The content stays hidden while the page is being built.
        contentLayout.setVisibility(View.GONE);
        database = new PageDatabase(context);
        // A preview reads nothing from the database. It keeps the empty siblingItems list and sets
        // no navigation listeners.
        if (!isPreview) {
            String parentPath;
            // The query is built by appending bookId to fixed SQL text. moveToPosition(0) needs a
            // matching row, because getString on an empty cursor throws.
            Cursor cursor = database.database.rawQuery(StringDecryptor.decryptString(-5036968055559L) + bookId
                    + StringDecryptor.decryptString(-5191586878215L), null);
            cursor.moveToPosition(0);
            // Column 1 holds the title, columns 2 to 4 hold the parts added to it, and column 5
            // holds the text.
            String title = cursor.getString(1), part = cursor.getString(2), part2 = cursor.getString(3), part3 = cursor.getString(4), text = cursor.getString(5);
            String thumbnail = StringDecryptor.decryptString(-5200176812807L);
            // The thumbnail keeps its default for a null column. A blank value becomes a second
            // fixed value, and any other value is used as stored.
            if (cursor.getString(6) != null) {
                thumbnail = cursor.getString(6).trim().length() < 1 ? StringDecryptor.decryptString(-5204471780103L) : cursor.getString(6);
            }
            // Each part is added to the title with a separator, unless the part equals a fixed
            // value.
            if (!part.equals(StringDecryptor.decryptString(-5208766747399L))) title = title + StringDecryptor.decryptString(-5217356681991L) + part;
            if (!part2.equals(StringDecryptor.decryptString(-5225946616583L))) title = title + StringDecryptor.decryptString(-5234536551175L) + part2;
            if (!part3.equals(StringDecryptor.decryptString(-5243126485767L))) title = title + StringDecryptor.decryptString(-5251716420359L) + part3;
            // Column 0 is the id, later compared to find the current position, and column 7 holds
            // the flags.
            ContentItem contentItem = new ContentItem(cursor.getInt(0), title, text, thumbnail, cursor.getInt(7));
            cursor.close();
            currentItem = contentItem;
            // For an arrange of the form A, separator, B, separator, C, the parent is A,
            // separator, B. With no separator, a fixed fallback is used.
            if (currentItem.arrange.contains(StringDecryptor.decryptString(-13364909642503L))) {
                parentPath = currentItem.arrange.substring(0, currentItem.arrange.lastIndexOf(StringDecryptor.decryptString(-13373499577095L)));
            } else parentPath = StringDecryptor.decryptString(-13382089511687L);
            sectionPath = parentPath;
            ArrayList<ContentItem> newSiblings;
            // In the root section, every counted row is a sibling. These titles use column 1
            // alone, without the parts that the other branch adds.
            if (sectionPath.equals(StringDecryptor.decryptString(-2399858135815L))) {
                // The count comes from its own query, and the data cursor is then read at
                // positions 0 to count - 1.
                Cursor countCursor = database.database.rawQuery(StringDecryptor.decryptString(-2408448070407L), null);
                countCursor.moveToFirst();
                int count = countCursor.getInt(0);
                countCursor.close();
                newSiblings = new ArrayList<>();
                cursor = database.database.rawQuery(StringDecryptor.decryptString(-2902369309447L), null);
                for (int i = 0; i < count; i++) {
                    cursor.moveToPosition(i);
                    thumbnail = StringDecryptor.decryptString(-3370520744711L);
                    if (cursor.getString(6) != null) {
                        thumbnail = cursor.getString(6).trim().length() < 1 ? StringDecryptor.decryptString(-3374815712007L) : cursor.getString(6);
                    }
                    newSiblings.add(new ContentItem(cursor.getInt(0), cursor.getString(1), cursor.getString(5), thumbnail, cursor.getInt(7)));
                }
            } else {
                // The parent path is split into its levels. Depths 1 to 3 each build a condition
                // with every level spliced into the SQL text.
                String[] parts = sectionPath.split(StringDecryptor.decryptString(-3379110679303L));
                String condition = StringDecryptor.decryptString(-3387700613895L);
                switch (parts.length) {
                    case 1:
                        condition = StringDecryptor.decryptString(-3434945254151L) + parts[0] + StringDecryptor.decryptString(-3482189894407L);
                        break;
                    case 2:
                        condition = StringDecryptor.decryptString(-3800017474311L) + parts[0] + StringDecryptor.decryptString(-3847262114567L)
                                + parts[1] + StringDecryptor.decryptString(-3920276558599L);
                        break;
                    case 3:
                        condition = StringDecryptor.decryptString(-4169384661767L) + parts[0] + StringDecryptor.decryptString(-4216629302023L)
                                + parts[1] + StringDecryptor.decryptString(-4289643746055L) + parts[2] + StringDecryptor.decryptString(-4362658190087L);
                        break;
                    // A path of more than three levels keeps the default condition from
                    // StringDecryptor.
                    default:
                        break;
                }
                // The count query and the data query below share the same condition, so both work
                // on the same set of rows.
                Cursor countCursor = database.database.rawQuery(StringDecryptor.decryptString(-4534456881927L) + condition, null);
                countCursor.moveToFirst();
                int count = countCursor.getInt(0);
                countCursor.close();
                newSiblings = new ArrayList<>();
                cursor = database.database.rawQuery(StringDecryptor.decryptString(-4770680083207L) + condition, null);
                for (int i = 0; i < count; i++) {
                    cursor.moveToPosition(i);
                    title = cursor.getString(1);
                    part = cursor.getString(2);
                    part2 = cursor.getString(3);
                    part3 = cursor.getString(4);
                    text = cursor.getString(5);
                    thumbnail = StringDecryptor.decryptString(-4976838513415L);
                    if (cursor.getString(6) != null) {
                        thumbnail = cursor.getString(6).trim().length() < 1 ? StringDecryptor.decryptString(-4981133480711L) : cursor.getString(6);
                    }
                    // Sibling titles are built the same way as the current item's title, so titles
                    // look the same in both places.
                    if (!part.equals(StringDecryptor.decryptString(-4985428448007L))) title = title + StringDecryptor.decryptString(-4994018382599L) + part;
                    if (!part2.equals(StringDecryptor.decryptString(-5002608317191L))) title = title + StringDecryptor.decryptString(-5011198251783L) + part2;
                    if (!part3.equals(StringDecryptor.decryptString(-5019788186375L))) title = title + StringDecryptor.decryptString(-5028378120967L) + part3;
                    newSiblings.add(new ContentItem(cursor.getInt(0), title, text, thumbnail, cursor.getInt(7)));
                }
            }
            cursor.close();
            // The loaded rows replace the empty list that the constructor created.
            siblingItems = newSiblings;
            // With exactly one sibling, there is nothing to move to, and the navigation area stays
            // hidden. This branch needs at least two siblings, because get(1) throws on an empty
            // list.
            if (siblingItems.size() != 1) {
                for (int i = 0; i < siblingItems.size(); i++) {
                    // The current item is found by its id, the first constructor argument read
                    // from column 0; if none matches, currentIndex stays 0 and the item is
                    // treated as the first.
                    if (siblingItems.get(i).id == currentItem.id) {
                        currentIndex = i;
                        break;
                    }
                }
                // The first item hides the previous card and shows the title at index 1. For
                // example, with 5 siblings and currentIndex 4, the next card is hidden and the
                // previous title comes from index 3.
                if (currentIndex == 0) {
                    prevCard.setVisibility(View.GONE);
                    nextPostTitle.setText(siblingItems.get(1).title);
                } else if (currentIndex == siblingItems.size() - 1) {
                    nextCard.setVisibility(View.GONE);
                    prevPostTitle.setText(siblingItems.get(currentIndex - 1).title);
                } else {
                    prevPostTitle.setText(siblingItems.get(currentIndex - 1).title);
                    nextPostTitle.setText(siblingItems.get(currentIndex + 1).title);
                }
                // Next and previous get their own listeners, both built with this activity.
                nextButton.setOnClickListener(new NextActivityClickListener(this));
                prevButton.setOnClickListener(new ContentReloadClickListener(this));
            } else jumpToNextLayout.setVisibility(View.INVISIBLE);
        }
        // The runnable is posted, so it runs only after onCreate returns. fontSize and
        // lineSpacing, set on the next lines, are already assigned by then.
        new Handler(Looper.getMainLooper()).postDelayed(new ContentRenderer(this), 250);
        // Both values come from the helper's stored preferences, and every view added later reads
        // them.
        fontSize = helper.getFontSize(context);
        lineSpacing = helper.getLineSpacing(context);
        if (!isPreview) {
            // In the other saveRangeValue calls, the last argument is the stored value. Here
            // bookId is stored under the fixed slots 0 and -1 instead of its own slot.
            helper.saveRangeValue(context, StringDecryptor.decryptString(-13128686441223L), 0, -1, bookId);
            // Dynamic shortcuts need API 25. A preview leaves the shortcut unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // setDynamicShortcuts replaces every dynamic shortcut with this one. Its intent
                // reopens ActivityContent with bookId as an extra.
                getSystemService(ShortcutManager.class).setDynamicShortcuts(Collections.singletonList(
                        new ShortcutInfo.Builder(context, StringDecryptor.decryptString(-13137276375815L))
                                .setShortLabel(getString(R.string.continue_reading))
                                .setLongLabel(getString(R.string.continue_reading))
                                .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut))
                                .setIntent(new Intent(StringDecryptor.decryptString(-13210290819847L), null, context, ActivityContent.class)
                                        .putExtra(StringDecryptor.decryptString(-13326254936839L), bookId))
                                .build()));
            }
        }
    }

    // method to highlight every occurrence of the text
    public final void highlightText(TextView view, String text) {
        // SpannableString copies the spans already on the text, so links and earlier formatting
        // stay in place.
        SpannableString spannableString = new SpannableString(view.getText());
        int color = ContextCompat.getColor(context, R.color.search_highlight);
        // The text must not be empty: indexOf of an empty string returns the same index forever.
        // The callers only pass strings of at least two characters.
        int start = spannableString.toString().indexOf(text);
        // Matches do not overlap, because each search starts at the end of the previous match. For
        // example, "aa" in "aaa" is marked once, at 0 to 2.
        while (start > -1) {
            // Each match gets its own BackgroundColorSpan, which clearHighlight later removes by
            // type.
            spannableString.setSpan(new BackgroundColorSpan(color), start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = spannableString.toString().indexOf(text, start + text.length());
        }
        // The new spanned copy replaces the view's text, and the highlights appear at once.
        view.setText(spannableString);
    }

    // method to clear current highlight state
    public final void clearHighlight(TextView textView) {
        // Every BackgroundColorSpan over the whole text is removed, and other span types are left
        // as they are.
        SpannableString spannableString = new SpannableString(textView.getText());
        BackgroundColorSpan[] spans = spannableString.getSpans(0, spannableString.length(), BackgroundColorSpan.class);
        for (BackgroundColorSpan span : spans) spannableString.removeSpan(span);
        textView.setText(spannableString);
    }

    // method to search in a paragraph
    public final void highlightInParagraph(int index, String query) {
        // The whole query is tried first. Only when it is missing is the query split into words,
        // and words of one character are skipped.
        if (paragraphViews.get(index).getText().toString().contains(query)) {
            highlightText(paragraphViews.get(index), query);
        } else {
            // The separator is a string from StringDecryptor. split reads it as a regular
            // expression.
            String[] words = query.split(StringDecryptor.decryptString(-13111506572039L));
            for (String word : words) if (word.length() > 1) highlightText(paragraphViews.get(index), word);
        }
    }

    // method to search in a title
    public final void highlightInTitle(int index, String query) {
        // Follows the same rules as highlightInParagraph, applied to titleViews.
        if (titleViews.get(index).getText().toString().contains(query)) {
            highlightText(titleViews.get(index), query);
        } else {
            String[] words = query.split(StringDecryptor.decryptString(-13120096506631L));
            for (String word : words) if (word.length() > 1) highlightText(titleViews.get(index), word);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept in optionsMenu, so code elsewhere can reach its items.
        getMenuInflater().inflate(R.menu.content, menu);
        optionsMenu = menu;
        // The favorites item changes with the mode: in a preview it is hidden, and otherwise it
        // shows the current state from the database.
        MenuItem favItem = menu.findItem(R.id.favorites);
        // When the quick settings preference is off, the more item is hidden, and its dialog
        // cannot be opened.
        if (!PreferenceManager.getDefaultSharedPreferences(settings.context).getBoolean("quick_settings", true)) {
            menu.findItem(R.id.more).setVisible(false);
        }
        if (isPreview) favItem.setVisible(false);
        else {
            // isFavorite is queried once for the title and again for the icon.
            favItem.setTitle(database.isFavorite(bookId) ? R.string.fav_remove : R.string.fav_add);
            favItem.setIcon(getResources().getDrawable(database.isFavorite(bookId) ? R.drawable.ic_bookmark : R.drawable.ic_bookmark_border, getTheme()));
        }
        // The toolbar search sends its text changes through ContentSearchListener into
        // onSearchQueryChanged.
        MenuItem searchItem = menu.findItem(R.id.search_bar);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new ContentSearchListener(this));
        return true;
    }

    /**
     * Query text listener body of the toolbar search; ContentSearchListener calls it.
     */
    public static boolean onSearchQueryChanged(ActivityContent activity, String newText) {
        // Any non-empty text sets the flag, including a single character, which highlights nothing
        // but still changes the back behavior.
        activity.isSearching = !newText.isEmpty();
        // A query shorter than two characters only clears the highlights.
        if (newText.equals("") || newText.length() < 2) {
            for (int i = 0; i < activity.paragraphViews.size(); i++)
                activity.clearHighlight(activity.paragraphViews.get(i));
            for (int i = 0; i < activity.titleViews.size(); i++)
                activity.clearHighlight(activity.titleViews.get(i));
        } else {
            // Each view's earlier highlights are cleared first, so only the current query shows.
            for (int i = 0; i < activity.paragraphViews.size(); i++) {
                activity.clearHighlight(activity.paragraphViews.get(i));
                activity.highlightInParagraph(i, newText);
            }
            for (int i = 0; i < activity.titleViews.size(); i++) {
                activity.clearHighlight(activity.titleViews.get(i));
                activity.highlightInTitle(i, newText);
            }
        }
        // Returns false in every case.
        return false;
    }

    // method to handle items clicks on the option menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The database state decides which way the toggle goes, not the current look of the menu
        // item.
        if (item.getItemId() == R.id.favorites) {
            if (database.isFavorite(bookId)) removeFromFavorites(item);
            else addToFavorites(item);
            return true;
        } else if (item.getItemId() == R.id.more) {
            MessageDialog dialog = new MessageDialog(context);
            View view = getLayoutInflater().inflate(R.layout.quick_settings, null);
            dialog.setView(view);
            // These fields are replaced on every open, so they always refer to the newest dialog.
            themeSpinner = view.findViewById(R.id.theme_spinner);
            themeLayout = view.findViewById(R.id.theme_layout);
            fontSpinner = view.findViewById(R.id.m_spinner);
            fontSizeSeekBar = view.findViewById(R.id.m_seek);
            shareLayout = view.findViewById(R.id.m_share);
            goUpLayout = view.findViewById(R.id.m_go_up);
            goDownLayout = view.findViewById(R.id.m_go_down);
            // In web mode, the font family and font size rows are hidden, because no text views
            // are shown.
            if (isWebPage) {
                view.findViewById(R.id.m_font_layout).setVisibility(View.GONE);
                view.findViewById(R.id.m_font_size_layout).setVisibility(View.GONE);
            }
            // Sharing is hidden for previews and web pages. It is also hidden when the share
            // preference is off, which is checked below.
            if (isPreview || isWebPage) shareLayout.setVisibility(View.GONE);
            themeLayout.setVisibility(settings.isChangeThemeEnabled() ? View.VISIBLE : View.GONE);
            // The range is set before the progress, so fontSize is not clamped to the seek bar's
            // earlier bounds.
            fontSizeSeekBar.setMin(settings.getMinFontSize());
            fontSizeSeekBar.setMax(settings.getMaxFontSize());
            // Each spinner starts at the stored theme or font, and its listener is bound to this
            // activity.
            helper.setupSpinner(context, themeSpinner, R.array.theme_values, helper.getThemeMode(context), new SpinnerSelectionListener(this));
            helper.setupSpinner(context, fontSpinner, R.array.font_values, helper.getFontFamily(context), new ContentFontSpinnerListener(this));
            fontSizeSeekBar.setOnProgressChangeListener(new TextSizeSeekListener(this));
            fontSizeSeekBar.setProgress(fontSize);
            boolean isShareEnabled = PreferenceManager.getDefaultSharedPreferences(settings.context).getBoolean("share", true);
            if (!isShareEnabled) shareLayout.setVisibility(View.GONE);
            // The share handler gets the dialog as well, so it can work with it when clicked.
            shareLayout.setOnClickListener(new ContentShareClickListener(this, dialog));
            boolean isJumpersEnabled = PreferenceManager.getDefaultSharedPreferences(settings.context).getBoolean("jumpers", true);
            if (!isJumpersEnabled) {
                goUpLayout.setVisibility(View.GONE);
                goDownLayout.setVisibility(View.GONE);
            }
            // The listeners are set even when the rows are hidden.
            goUpLayout.setOnClickListener(new ContentPageUpClickListener(this, dialog));
            goDownLayout.setOnClickListener(new PageDownClickListener(this, dialog));
            dialog.show();
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow uses the same back logic, so it also clears search highlights and
        // steps through the web history.
        onBackPressed();
        return true;
    }

    @SuppressLint("InflateParams")
    public final void showCopyDialog(CharSequence message) {
        // When copying is disabled in settings, nothing is shown.
        if (settings.isCopyEnabled()) {
            MessageDialog dialog = new MessageDialog(context, false);
            dialog.setTitle(R.string.copy_partial);
            dialog.setPositiveButton(R.string.close, null);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_copy, null);
            dialog.setView(dialogView);
            // The text is placed in an editable field, so part of it can be selected and copied.
            EditText editText = dialogView.findViewById(R.id.copy_edt);
            editText.setText(message);
            dialog.show();
        }
    }

    public void addToFavorites(MenuItem item) {
        // Sets a column to 1 on the row found by appending bookId to a fixed condition.
        ContentValues values = new ContentValues();
        values.put(StringDecryptor.decryptString(-5260306354951L), 1);
        // The menu item changes right after the update, so its look matches the stored state.
        database.database.update(StringDecryptor.decryptString(-5277486224135L), values,
                StringDecryptor.decryptString(-5316140929799L) + bookId, null);
        item.setIcon(getResources().getDrawable(R.drawable.ic_bookmark, getTheme()));
        item.setTitle(R.string.fav_remove);
        // The undo action gets the menu item through MenuItemClickListener.
        Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.add_to_fav, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.undo, new MenuItemClickListener(this, item));
        snackbar.show();
    }

    public void removeFromFavorites(MenuItem item) {
        ContentValues values = new ContentValues();
        values.put(StringDecryptor.decryptString(-5333320798983L), 0);
        // Mirrors addToFavorites: the same kind of update writes 0, and the icon and title are set
        // back.
        database.database.update(StringDecryptor.decryptString(-5350500668167L), values,
                StringDecryptor.decryptString(-5389155373831L) + bookId, null);
        item.setIcon(getResources().getDrawable(R.drawable.ic_bookmark_border, getTheme()));
        item.setTitle(R.string.fav_add);
        Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.remove_fav, Snackbar.LENGTH_LONG);
        // The undo action uses ContentMenuItemListener with the same item.
        snackbar.setAction(R.string.undo, new ContentMenuItemListener(this, item));
        snackbar.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the default handling runs here.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The list is static, so it can also hold players of other screens that have not been
        // stopped.
        for (int i = 0; i < voicePlayers.size(); i++) {
            ContentFragment voicePlayer = voicePlayers.get(i);
            // Players without a MediaPlayer are skipped entirely, so neither a pause nor a save
            // happens for them.
            if (voicePlayer.getMediaPlayer() != null) {
                if (voicePlayer.getMediaPlayer().isPlaying()) {
                    voicePlayer.pausePlayback();
                }
                // The preference is read once for each player. When it is on, the current position
                // is stored under this screen's bookId and the player's id, which addVoicePlayer
                // reads back.
                boolean doRecord = PreferenceManager.getDefaultSharedPreferences(settings.context).getBoolean("save_voice_pos", true);
                if (doRecord)
                    helper.saveRangeValue(context,
                            StringDecryptor.decryptString(-13356319707911L),
                            bookId,
                            voicePlayer.getMediaPlayerId(),
                            voicePlayer.getMediaPlayer().getCurrentPosition()
                    );
            }
        }
    }

    @Override
    public void onDestroy() {
        // Saving happens after super.onDestroy, while the scroll view still holds its offset.
        super.onDestroy();

        // The vertical scroll offset is stored in slot -1, the same slot shape that onCreate reads
        // when it restores the position.
        scrollPosition = scrollView.getScrollY();
        // A preview and a normal item write under different keys.
        helper.saveRangeValue(context, StringDecryptor.decryptString(isPreview ?
                        -13339139838727L : -13347729773319L), bookId,
                -1, scrollPosition);
    }

    @Override
    public void onStart() {
        // ArrayList.add accepts duplicates, so a player that is already listed is added again.
        super.onStart();
        // A screen that comes back lists its players again, so onPause can pause and save them.
        for (int i = 0; i < contentLayout.getChildCount(); i++)
            if (contentLayout.getChildAt(i) instanceof ContentFragment) voicePlayers.add((ContentFragment) contentLayout.getChildAt(i));
    }

    @Override
    public void onStop() {
        // remove(Object) takes out one occurrence per child. Children that are not players are
        // simply not found.
        super.onStop();
        // Taking this screen's players out keeps the static list from holding views of a stopped
        // screen, while another screen's players stay listed.
        for (int i = 0; i < contentLayout.getChildCount(); i++) voicePlayers.remove(contentLayout.getChildAt(i));
    }
}
