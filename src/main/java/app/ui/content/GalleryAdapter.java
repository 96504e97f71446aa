package app.ui.content;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Pages of the content gallery (ActivityContent.addGallery): one image per entry, loaded from its
 * path with Glide, its height following the picture's proportions.
 */
public final class GalleryAdapter extends PagerAdapter {
    public final Context context;
    /**
     * The list is held as given, not copied. Its order is the page order, and a change to it needs
     * notifyDataSetChanged.
     */
    public final List<String> files;

    public GalleryAdapter(Context context, List<String> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page's key object is the ImageView itself, as returned by instantiateItem.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // With adjusted bounds, the wrap-content height follows the image's aspect ratio.
        imageView.setAdjustViewBounds(true);
        // The page wraps its picture's height (the pager takes the shown page's height), which
        // also lets Glide load before the page has a height of its own.
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Glide.with(context).load(files.get(position)).into(imageView);
        container.addView(imageView, params);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the ImageView that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
