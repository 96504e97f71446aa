/*
 * Shows search results as ContentItem rows and marks where the query occurs in each one. When
 * titleOnly is set, the title gets background highlights for the whole query, or else for each of
 * its words longer than one character. Otherwise the content is searched, giving one count line
 * for the exact query and a few count lines for its separate words. Row clicks reach the optional
 * OnItemClickListener through ArrowClickListener, and the thumbnail and arrow follow the same
 * rules as in GridListAdapter.
 */
package app.search.model;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.AppHelper;

import androidx.preference.PreferenceManager;

import ir.ketabcheh.demo.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchAdapter extends RecyclerView.Adapter {
    public final List<ContentItem> items;
    /**
     * true highlights matches inside the title; false reports match counts found in the content
     * instead.
     */
    public final boolean titleOnly;
    /**
     * Assigned from outside after construction; while it is null, row clicks are ignored.
     */
    public OnItemClickListener listener;
    public final Context context;
    /**
     * Matched case-sensitively through contains, indexOf and a literal Pattern, so "Cat" does not
     * match "cat".
     */
    public final String query;



    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView exactMatch;
        public final TextView matchSnippet;
        public final ImageView thumbnail;
        public final ImageView arrow;
        public final LinearLayout container;

        public SearchViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.exactMatch = itemView.findViewById(R.id.search_res_exact);
            this.matchSnippet = itemView.findViewById(R.id.search_res);
            this.thumbnail = itemView.findViewById(R.id.thumbnail);
            this.arrow = itemView.findViewById(R.id.arrow);
            this.container = itemView.findViewById(R.id.item_view);
        }
    }



    public SearchAdapter(Context context, List<ContentItem> items, String query, boolean titleOnly) {
        this.context = context;
        this.items = items;
        this.query = query;
        this.titleOnly = titleOnly;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_linear, viewGroup, false);
        return new SearchViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SearchViewHolder holder = (SearchViewHolder) viewHolder;

        // The title is reset on every bind before highlighting, so spans from a recycled row's
        // previous item do not carry over.
        holder.title.setText(items.get(position).getTitle());
      if (titleOnly) {

          // Look for exact match
          //-- Exact match highlight
          if (items.get(position).getTitle().contains(query)) {
              highlightMatches(holder.title,query);
          } else {      // If not exact match, search for each word

              // split(" ") on "a  bc" gives "a", "" and "bc"; the empty and one-character entries
              // then fail the length check.
              String[] words = query.split(" ");
              for (String word : words) {
                  // One character highlight is not helpful, skip one-character words
                  if (word.length() > 1) {
                      // Each call rereads the title, which already carries the spans of earlier
                      // words, so highlights from several words add up.
                      highlightMatches(holder.title,word);
                  }
              }
          }

      } else {

          // Counts the report lines produced so far, starting with the exact-match line, and caps
          // how many per-word lines follow.
          int found = 0;

          // Look for exact term
          if (items.get(position).getContent().contains(query)) {
              // The count here is non-overlapping and at least 1, because contains has just
              // succeeded.
              int numOccurrences = countMatches(items.get(position).getContent(),query);

              holder.exactMatch.setVisibility(View.VISIBLE);
              // String.format fills the results_found placeholders with the term first and the
              // count second.
              holder.exactMatch.setText(String.format(
                      context.getString(R.string.results_found), query, numOccurrences));
              found++;
          } else {
              // Hidden explicitly so that a recycled row does not keep the previous item's
              // exact-match line.
              holder.exactMatch.setVisibility(View.GONE);
          }

          // Query consists of multiple words
          if (query.contains(" ")) {

              // Example, with found at 1 after an exact match: for "ab cd ef gh", lines are added
              // for ab and cd, making found 3; ef then adds a newline and "..." and stops the
              // loop, so gh is never counted. Words with a count of 0 still get a line.
              String[] words = query.split(" ");
              StringBuilder text = new StringBuilder();
              for (String word : words) {
                  // One character highlight is not helpful, skip one-character words
                  if (word.length() > 1) {
                      int numOccurrences = countMatches(items.get(position).getContent(),word);
                      String line = "";


                      // The first listed word skips the cap on found, so any word longer than one
                      // character produces at least one line.
                      if (text.toString().equals("")) {
                          line = String.format(context.getString(R.string.results_found), word, numOccurrences);

                      } else {
                          text.append("\n");
                          if (found < 3) {
                              line = String.format(context.getString(R.string.results_found), word, numOccurrences);

                          } else {
                              text.append("...");
                              break;
                          }
                      }
                      text.append(line);
                      found++;
                  }

              }

              // Shown only when at least one word produced a line.
              if (!text.toString().equals("")) {
                  holder.matchSnippet.setVisibility(View.VISIBLE);
                  holder.matchSnippet.setText(text.toString());
              }
          }
      }

        // A new listener on every bind stores this position, which is what OnItemClickListener
        // receives when the row is clicked.
        holder.container.setOnClickListener(new ArrowClickListener(this, position));

        int resId = new AppHelper().getResourceIdentifier(context,items.
                get(position).arrange);
        // 0 means no drawable was found for the arrange key, so the tag icon is the fallback.
        if (resId != 0) {
            holder.thumbnail.setImageResource(resId);
        } else {
            holder.thumbnail.setImageResource(R.drawable.tag);
        }
        // Same rule as GridListAdapter: the arrow is visible only when saeason_arrow (true by
        // default) is on and the content is exactly empty.
        holder.arrow.setVisibility(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("saeason_arrow", true)
                && items.get(position).getContent().equals("")
                ? View.VISIBLE : View.GONE);



    }

    /**
     * Payloads are ignored, so a partial update does a full rebind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List payloads) {
        onBindViewHolder(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Paints a background span over each non-overlapping occurrence of term in the view's current
     * text, then sets the text back. The search resumes at the end of each match, so "aa" in
     * "aaaa" marks 0–2 and 2–4.
     */
    private void highlightMatches(TextView textView, String term){
        // Elaborate string (to span on it matching strings bg)
        SpannableString spanned = new SpannableString(textView.getText());
        // store final color
        int color = ContextCompat.getColor(context,R.color.search_highlight);

        // Indices come from the plain text, so existing spans do not shift the positions.
        int indexOfKeyword = spanned.toString().indexOf(term);
        // If there is a match
        while(indexOfKeyword > -1){
            spanned.setSpan(new BackgroundColorSpan(color), indexOfKeyword,
                    indexOfKeyword+term.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            indexOfKeyword = spanned.toString().
                    indexOf(term, indexOfKeyword+term.length());
        }
        // Apply the highlighted text
        textView.setText(spanned);
    }
    private int countMatches(String text, String term) {
        // LITERAL makes regex metacharacters in the term count as plain text. Matches are counted
        // without overlap, so "aa" in "aaa" counts 1.
        Pattern pattern = Pattern.compile(term,Pattern.LITERAL);
        Matcher matcher = pattern.matcher(text);
        int count = 0;
        while (matcher.find())
            count++;
        return count;
    }

    /**
     * Receives the adapter position of the clicked row; an implementation is assigned to the
     * listener field.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
