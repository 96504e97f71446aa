/*
 * Reads page records from an SQLite database shipped as an app asset through SQLiteAssetHelper and
 * turns rows into ContentItem objects. The constructor opens a readable database once and keeps it
 * in a field that every query and close use, so that open must succeed before any other call
 * works. Each query is assembled from decrypted SQL fragments, often with caller text placed
 * straight into the statement. Most list methods share one row mapping: id, arrange text with up
 * to three extra parts joined on, title, content with placeholders for null or blank values, and a
 * trailing integer column.
 */
package app.settings;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import app.util.StringUtils;
import app.search.model.ContentItem;
import app.dialog.MessageDialog;
import app.crypto.strings.StringDecryptor;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import ir.ketabcheh.demo.R;

import java.util.ArrayList;
import java.util.List;

public class PageDatabase extends SQLiteAssetHelper {
    /**
     * Opened once in the constructor and shared by all query methods. It stays null when opening
     * throws, and that failure is reported only by a short toast.
     */
    public SQLiteDatabase database;
    /**
     * Assigned after the open attempt, so the constructor's toast uses the parameter instead. It
     * is used later by the close error dialog and the search toast.
     */
    public final Context context;

    static {
        StringDecryptor.decryptString(-7811516928775L);
    }

    /**
     * Any exception while closing, including the null field left by a failed open, is turned into
     * an error dialog with the old-database message and a close button that has a null listener.
     */
    @Override
    public void close() {
        try {
            this.database.close();
        } catch (Exception e) {
            MessageDialog dialog = new MessageDialog(this.context);
            dialog.setIcon(R.drawable.ic_close);
            dialog.setTitle(R.string.error);
            dialog.setMessage(dialog.context.getResources().getString(R.string.old_database));
            dialog.setPositiveButton(R.string.close, null);
            dialog.show();
        }
    }

    /**
     * Version 3 together with setForcedUpgrade(3) makes SQLiteAssetHelper overwrite an older
     * installed copy with the asset database rather than run upgrade scripts. getReadableDatabase
     * copies the asset on first use.
     */
    public PageDatabase(Context context) {
        super(context, StringDecryptor.decryptString(-3266384647L), null, 3);
        StringDecryptor.decryptString(-37626123015L);
        setForcedUpgrade(3);
        try {
            this.database = getReadableDatabase();
        } catch (Exception e) {
            Toast.makeText(context, R.string.old_database, Toast.LENGTH_SHORT).show();
        }
        this.context = context;
    }

    /**
     * Counts rows with a separate query and returns null, not an empty list, when the count is 0.
     * It then reads exactly that many rows by position from a second query, mapping column 0 to
     * the id, 1 to 4 to the arrange text, 5 to the title, 6 to the content and 7 to the last
     * ContentItem argument.
     */
    public List<ContentItem> loadAllPages() {
        Cursor countCursor = this.database.rawQuery(StringDecryptor.decryptString(-5406335243015L), null);
        countCursor.moveToFirst();
        int count = countCursor.getInt(0);
        countCursor.close();
        if (count == 0) {
            return null;
        }
        ArrayList<ContentItem> list = new ArrayList<>();
        Cursor cursor = this.database.rawQuery(StringDecryptor.decryptString(-5595313804039L), null);
        // The loop trusts the first query's count, so the second query must return at least that
        // many rows. Otherwise moving to a missing position leaves the cursor invalid and the
        // reads throw.
        for (int i = 0; i < count; i++) {
            cursor.moveToPosition(i);
            String arrange = cursor.getString(1);
            String part1 = cursor.getString(2);
            String part2 = cursor.getString(3);
            String part3 = cursor.getString(4);
            // Columns 2 to 4 are joined onto the arrange value unless they hold the default value
            if (!part1.equals(StringDecryptor.decryptString(-5754227593991L))) {
                arrange = StringUtils.appendDecrypted(-5762817528583L, StringUtils.newBuilder(arrange), part1);
            }
            if (!part2.equals(StringDecryptor.decryptString(-5771407463175L))) {
                arrange = StringUtils.appendDecrypted(-5779997397767L, StringUtils.newBuilder(arrange), part2);
            }
            if (!part3.equals(StringDecryptor.decryptString(-5788587332359L))) {
                arrange = StringUtils.appendDecrypted(-5797177266951L, StringUtils.newBuilder(arrange), part3);
            }
            String title = cursor.getString(5);
            // A null column 6 keeps this default value. A blank one, such as spaces only, is
            // replaced by a second decrypted placeholder, and any other text is used as read,
            // without trimming.
            String content = StringDecryptor.decryptString(-5805767201543L);
            if (cursor.getString(6) != null) {
                content = cursor.getString(6).trim().length() < 1 ? StringDecryptor.decryptString(-5810062168839L) : cursor.getString(6);
            }
            list.add(new ContentItem(cursor.getInt(0), arrange, title, content, cursor.getInt(7)));
        }
        cursor.close();
        return list;
    }

    /**
     * The SQL places the id between two decrypted fragments, and only the first row is read. With
     * no matching row the cursor reads throw. Column 0 supplies both the id and the second
     * ContentItem argument, columns 1 and 2 the next two arguments, and the last argument is
     * always 0.
     */
    public ContentItem getPage(int id) {
        Cursor cursor = this.database.rawQuery(StringDecryptor.decryptString(-7300415820551L) + id + StringDecryptor.decryptString(-7442149741319L), null);
        cursor.moveToPosition(0);
        ContentItem contentItem = new ContentItem(cursor.getInt(0), cursor.getString(0), cursor.getString(1), cursor.getString(2), 0);
        cursor.close();
        return contentItem;
    }

    /**
     * Unless the query equals a decrypted sentinel, the query is split into terms and a condition
     * is built from decrypted fragments for one, two or three terms; four or more terms keep the
     * default condition. The sentinel branch lists every row without joining columns 2 to 4,
     * inside a try that shows a toast and returns the rows read so far if anything throws.
     */
    public List<ContentItem> searchPages(String query) {
        String content;
        if (!query.equals(StringDecryptor.decryptString(-76280828679L))) {
            String[] terms = query.split(StringDecryptor.decryptString(-896619582215L));
            int termCount = terms.length;
            String condition = StringDecryptor.decryptString(-905209516807L);
            if (termCount == 1) {
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecryptor.decryptString(-952454157063L));
                builder.append(terms[0]);
                condition = builder.append(StringDecryptor.decryptString(-999698797319L)).toString();
            } else if (termCount != 2) {
                if (termCount == 3) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(StringDecryptor.decryptString(-1686893564679L));
                    builder.append(terms[0]);
                    builder.append(StringDecryptor.decryptString(-1734138204935L));
                    builder.append(terms[1]);
                    builder.append(StringDecryptor.decryptString(-1807152648967L));
                    builder.append(terms[2]);
                    condition = builder.append(StringDecryptor.decryptString(-1880167092999L)).toString();
                }
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecryptor.decryptString(-1317526377223L));
                builder.append(terms[0]);
                builder.append(StringDecryptor.decryptString(-1364771017479L));
                builder.append(terms[1]);
                condition = builder.append(StringDecryptor.decryptString(-1437785461511L)).toString();
            }
            // The count comes from its own query using the same condition, and the loop then reads
            // that many positions from the row query.
            Cursor countCursor = this.database.rawQuery(StringUtils.appendDecrypted(-2051965784839L, new StringBuilder(), condition), null);
            countCursor.moveToFirst();
            int count = countCursor.getInt(0);
            countCursor.close();
            ArrayList<ContentItem> list = new ArrayList<>();
            Cursor cursor = this.database.rawQuery(StringUtils.appendDecrypted(-2210879574791L, new StringBuilder(), condition), null);
            for (int i = 0; i < count; i++) {
                cursor.moveToPosition(i);
                String arrange = cursor.getString(1);
                String part1 = cursor.getString(2);
                String part2 = cursor.getString(3);
                String part3 = cursor.getString(4);
                String title = cursor.getString(5);
                content = StringDecryptor.decryptString(-2339728593671L);
                if (cursor.getString(6) != null) {
                    content = cursor.getString(6).trim().length() < 1 ? StringDecryptor.decryptString(-2344023560967L) : cursor.getString(6);
                }
                if (!part1.equals(StringDecryptor.decryptString(-2348318528263L))) {
                    arrange = StringUtils.appendDecrypted(-2356908462855L, StringUtils.newBuilder(arrange), part1);
                }
                if (!part2.equals(StringDecryptor.decryptString(-2365498397447L))) {
                    arrange = StringUtils.appendDecrypted(-2374088332039L, StringUtils.newBuilder(arrange), part2);
                }
                if (!part3.equals(StringDecryptor.decryptString(-2382678266631L))) {
                    arrange = StringUtils.appendDecrypted(-2391268201223L, StringUtils.newBuilder(arrange), part3);
                }
                list.add(new ContentItem(cursor.getInt(0), arrange, title, content, cursor.getInt(7)));
            }
            cursor.close();
            return list;
        }
        // Reached only when the query equals the sentinel. The content variable declared at the
        // top of the method is reused here, and an empty list is returned on failure rather than
        // null.
        ArrayList<ContentItem> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            Cursor countCursor = this.database.rawQuery(StringDecryptor.decryptString(-84870763271L), null);
            countCursor.moveToFirst();
            int count = countCursor.getInt(0);
            countCursor.close();
            cursor = this.database.rawQuery(StringDecryptor.decryptString(-501482590983L), null);
            for (int i = 0; i < count; i++) {
                cursor.moveToPosition(i);
                String title = cursor.getString(5);
                content = StringDecryptor.decryptString(-888029647623L);
                if (cursor.getString(6) != null) {
                    content = cursor.getString(6).trim().length() < 1 ? StringDecryptor.decryptString(-892324614919L) : cursor.getString(6);
                }
                list.add(new ContentItem(cursor.getInt(0), cursor.getString(1), title, content, cursor.getInt(7)));
            }
            cursor.close();
            return list;
        } catch (Exception e) {
            if (cursor != null) cursor.close();
            Toast.makeText(this.context, R.string.old_database, Toast.LENGTH_SHORT).show();
            return list;
        }
    }

    /**
     * Reads column 8 of the first row for this id and returns true only when it holds 1; 0 or any
     * other number gives false. A missing row makes the read throw.
     */
    public boolean isFavorite(int id) {
        Cursor cursor = this.database.rawQuery(StringDecryptor.decryptString(-5814357136135L) + id + StringDecryptor.decryptString(-5960386024199L), null);
        cursor.moveToFirst();
        int favorite = cursor.getInt(8);
        cursor.close();
        return favorite == 1;
    }

    /**
     * With a single term, the whole query string, not the split term, goes between two fragments.
     * With several terms, those of one character or fewer are dropped. The first kept word is
     * wrapped by two fragments and each later word is followed by a third, and the result is
     * logged and placed between a prefix and a suffix.
     */
    public List<ContentItem> searchPagesByKeywords(String query) {
        String sql;
        String[] terms = query.split(StringDecryptor.decryptString(-6450012295943L));
        if (terms.length == 1) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecryptor.decryptString(-6458602230535L));
            builder.append(query);
            builder.append(StringDecryptor.decryptString(-6651875758855L));
            sql = builder.toString();
        } else {
            ArrayList<String> words = new ArrayList<>();
            for (String word : terms) {
                // For example, terms "x", "ab", "cd" keep "ab" as the first word and "cd" as a
                // later one. If every term is dropped, the condition is empty and only the prefix
                // and suffix remain.
                if (word.length() > 1) {
                    words.add(word);
                }
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < words.size(); i++) {
                if (i == 0) {
                    builder.append(StringDecryptor.decryptString(-6797904646919L));
                    builder.append(words.get(i));
                    builder.append(StringDecryptor.decryptString(-6806494581511L));
                } else {
                    builder.append(words.get(i));
                    builder.append(StringDecryptor.decryptString(-6815084516103L));
                }
            }
            Log.d(StringDecryptor.decryptString(-6823674450695L), StringDecryptor.decryptString(-6862329156359L) + builder);
            sql = StringDecryptor.decryptString(-6909573796615L) + builder + StringDecryptor.decryptString(-7098552357639L);
        }
        ArrayList<ContentItem> list = new ArrayList<>();
        Cursor cursor = this.database.rawQuery(sql, null);
        // No rows gives an empty list here, while loadAllPages, filterPages and getAllPages return
        // null in that case.
        if (cursor.getCount() == 0) {
            cursor.close();
            return list;
        }
        // This loop uses the cursor's own row count rather than a separate count query, so it
        // reads exactly the rows returned.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            String arrange = cursor.getString(1);
            String part1 = cursor.getString(2);
            String part2 = cursor.getString(3);
            String part3 = cursor.getString(4);
            if (!part1.equals(StringDecryptor.decryptString(-7240286278407L))) {
                arrange = StringUtils.appendDecrypted(-7248876212999L, StringUtils.newBuilder(arrange), part1);
            }
            if (!part2.equals(StringDecryptor.decryptString(-7257466147591L))) {
                arrange = StringUtils.appendDecrypted(-7266056082183L, StringUtils.newBuilder(arrange), part2);
            }
            if (!part3.equals(StringDecryptor.decryptString(-7274646016775L))) {
                arrange = StringUtils.appendDecrypted(-7283235951367L, StringUtils.newBuilder(arrange), part3);
            }
            String title = cursor.getString(5);
            String content = StringDecryptor.decryptString(-7291825885959L);
            if (cursor.getString(6) != null) {
                content = cursor.getString(6).trim().length() < 1 ? StringDecryptor.decryptString(-7296120853255L) : cursor.getString(6);
            }
            list.add(new ContentItem(cursor.getInt(0), arrange, title, content, cursor.getInt(7)));
        }
        cursor.close();
        return list;
    }

    /**
     * Splits the same way as searchPagesByKeywords but keeps every term, including one-character
     * terms. Java's split drops trailing empty strings but keeps leading and inner ones, so empty
     * terms can still reach the condition. One term puts the whole query between two fragments,
     * and several build a first-wrapped, later-suffixed condition between a prefix and a suffix.
     */
    public List<ContentItem> filterPages(String query) {
        String[] terms = query.split(StringDecryptor.decryptString(-5968975958791L));
        StringBuilder sqlBuilder = new StringBuilder();
        if (terms.length == 1) {
            sqlBuilder.append(StringDecryptor.decryptString(-5977565893383L));
            sqlBuilder.append(query);
            sqlBuilder.append(StringDecryptor.decryptString(-6162249487111L));
        } else {
            StringBuilder conditions = new StringBuilder();
            for (int i = 0; i < terms.length; i++) {
                if (i == 0) {
                    conditions.append(StringDecryptor.decryptString(-6175134388999L));
                    conditions.append(terms[i]);
                    conditions.append(StringDecryptor.decryptString(-6183724323591L));
                } else {
                    conditions.append(terms[i]);
                    conditions.append(StringDecryptor.decryptString(-6192314258183L));
                }
            }
            sqlBuilder.append(StringDecryptor.decryptString(-6200904192775L));
            sqlBuilder.append(conditions);
            sqlBuilder.append(StringDecryptor.decryptString(-6381292819207L));
        }
        String sql = sqlBuilder.toString();
        ArrayList<ContentItem> list = new ArrayList<>();
        Cursor cursor = this.database.rawQuery(sql, null);
        // Returns null rather than an empty list when nothing matches, so callers must check for
        // null before using the result.
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            String arrange = cursor.getString(1);
            String part1 = cursor.getString(2);
            String part2 = cursor.getString(3);
            String part3 = cursor.getString(4);
            if (!part1.equals(StringDecryptor.decryptString(-6389882753799L))) {
                arrange = StringUtils.appendDecrypted(-6398472688391L, StringUtils.newBuilder(arrange), part1);
            }
            if (!part2.equals(StringDecryptor.decryptString(-6407062622983L))) {
                arrange = StringUtils.appendDecrypted(-6415652557575L, StringUtils.newBuilder(arrange), part2);
            }
            if (!part3.equals(StringDecryptor.decryptString(-6424242492167L))) {
                arrange = StringUtils.appendDecrypted(-6432832426759L, StringUtils.newBuilder(arrange), part3);
            }
            String title = cursor.getString(5);
            String content = StringDecryptor.decryptString(-6441422361351L);
            if (cursor.getString(6) != null) {
                content = cursor.getString(6).trim().length() < 1 ? StringDecryptor.decryptString(-6445717328647L) : cursor.getString(6);
            }
            list.add(new ContentItem(cursor.getInt(0), arrange, title, content, cursor.getInt(7)));
        }
        cursor.close();
        return list;
    }

    /**
     * Runs one fixed decrypted query and returns null when it yields no rows. Otherwise each row
     * is mapped as in the search methods, with columns 2 to 4 joined onto the arrange text and the
     * same content placeholders.
     */
    public List<ContentItem> getAllPages() {
        String sql = StringDecryptor.decryptString(-7450739675911L);
        ArrayList<ContentItem> list = new ArrayList<>();
        Cursor cursor = this.database.rawQuery(sql, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            String arrange = cursor.getString(1);
            String part1 = cursor.getString(2);
            String part2 = cursor.getString(3);
            String part3 = cursor.getString(4);
            if (!part1.equals(StringDecryptor.decryptString(-7751387386631L))) {
                arrange = StringUtils.appendDecrypted(-7759977321223L, StringUtils.newBuilder(arrange), part1);
            }
            if (!part2.equals(StringDecryptor.decryptString(-7768567255815L))) {
                arrange = StringUtils.appendDecrypted(-7777157190407L, StringUtils.newBuilder(arrange), part2);
            }
            if (!part3.equals(StringDecryptor.decryptString(-7785747124999L))) {
                arrange = StringUtils.appendDecrypted(-7794337059591L, StringUtils.newBuilder(arrange), part3);
            }
            String title = cursor.getString(5);
            String content = StringDecryptor.decryptString(-7802926994183L);
            if (cursor.getString(6) != null) {
                content = cursor.getString(6).trim().length() < 1 ? StringDecryptor.decryptString(-7807221961479L) : cursor.getString(6);
            }
            list.add(new ContentItem(cursor.getInt(0), arrange, title, content, cursor.getInt(7)));
        }
        cursor.close();
        return list;
    }
}
