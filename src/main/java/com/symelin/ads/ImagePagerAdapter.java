package com.symelin.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import awe.some.hackerback.R;

import com.android.hackerback.WallpaperActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Adapter for the image viewpager
 */
public final class ImagePagerAdapter extends PagerAdapter {

    /**
     * Resource ids of every image, in page order; a page position indexes both this list and
     * lockedFlags.
     */
    public List<Integer> imageIds;
    /**
     * One flag per image, parallel to imageIds; a true flag makes instantiateItem show the lock
     * overlay on that page.
     */
    private List<Boolean> lockedFlags = new ArrayList<Boolean>();
    private Activity activity;
    public PageClickListener lockClickListener;
    public int selectedPage;

    //does page display all images
    public boolean showAll = false;
    /**
     * Number of true entries in the flags list at construction time; unlockAll sets it to 0.
     */
    private int lockedCount;
    /**
     * Pages shown when showAll is false: all images minus the true flags, e.g. 10 images with 3
     * true flags gives 7.
     */
    public int unlockedCount;

    /**
     * The flags list is kept by reference, not copied, so unlockAll changes the caller's list too.
     */
    public ImagePagerAdapter(WallpaperActivity activity, ArrayList imageIds, List lockedFlags) {
        this.activity = activity;
        this.imageIds = imageIds;
        this.lockedFlags = lockedFlags;

        //compute how many pages there will be with all images and only the unlocked ones
        this.lockedCount = countTrue(lockedFlags);

        this.unlockedCount = imageIds.size() - this.lockedCount;
    }

    /**
     * Counts true entries; a null element would throw when unboxed.
     */
    private static int countTrue(List<Boolean> flags) {
        int count = 0;
        for (Boolean flag : flags) {
            if (flag) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final int getCount() {
        //if page should display all, set count to all
        return showAll ? imageIds.size() : unlockedCount;
    }

    @Override
    public final void startUpdate(View container) {
    }

    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {
        final LayoutInflater inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        RelativeLayout itemView = (RelativeLayout) inflater.inflate(R.layout.viewpage,
                container, false);

        // Locate the ImageView in the page layout
        final ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        LinearLayout lockOverlay = (LinearLayout) itemView.findViewById(R.id.lockedOverlay);
        Bitmap bitmap = null;

        // Position must be below imageIds.size() or get throws.
        int resourceId = imageIds.get(position);

        // Read the image bounds first to compute inSampleSize
        final BitmapFactory.Options optionsDecode = new BitmapFactory.Options();

        // Bounds-only pass reads outWidth and outHeight without allocating pixels, so the sample
        // size can be chosen before the real decode.
        optionsDecode.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(activity.getResources(), resourceId, optionsDecode);
        // Reuses the same options object; inJustDecodeBounds must be reset before the second
        // decode or no bitmap is returned.
        optionsDecode.inSampleSize = calculateSampleSize(optionsDecode);
        // Decode bitmap with inSampleSize set
        optionsDecode.inJustDecodeBounds = false;

        bitmap = BitmapFactory.decodeResource(activity.getResources(),
                resourceId, optionsDecode);

        // The listener is read at click time, so one set after the page was built still receives
        // clicks.
        lockOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lockClickListener != null) {
                    lockClickListener.onPageClicked(position);
                }
            }
        }
        );

        // Set the decoded bitmap into ImageView
        imageView.setImageBitmap(bitmap);
        // Add the page to the ViewPager
        container.addView(itemView, 0);
        // The overlay stays in the layout either way; INVISIBLE keeps its space while hidden.
        if(lockedFlags.get(position)) {
            lockOverlay.setVisibility(View.VISIBLE);
        } else {
            lockOverlay.setVisibility(View.INVISIBLE);
        }
        return itemView;
    }

    /**
     * Doubles the sample size while half the height divided by it stays above 300, e.g. height
     * 2000: half 1000 gives 1, 2, 4, so 4 and a decoded height of 500. Heights of 300 or less keep
     * 1; width is read but not used.
     */
    private static int calculateSampleSize(BitmapFactory.Options options) {
        int sampleSize = 1;
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;

        if (height > 300) {
            final int halfHeight = height / 2;
            // Largest power of 2 that keeps half the height divided by it above 300
            while ((halfHeight / sampleSize) > 300) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the page from the ViewPager
        container.removeView((RelativeLayout) object);
    }

    @Override
    public final void finishUpdate(View container) {
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Pages are the inflated RelativeLayouts themselves, so identity comparison matches a view
        // to its page.
        return view == object;
    }

    /**
     * Every page is built again on notifyDataSetChanged, so unlockAll reaches the pages on screen.
     */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public final Parcelable saveState() {
        // No state is saved, so restoreState has nothing to restore.
        return null;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Clears every lock flag and refreshes the pages
     */
    public final void unlockAll() {
        // Sets every flag to false in place through the iterator, keeping the list size and its
        // link to the caller.
        ListIterator<Boolean> iterator = lockedFlags.listIterator();
        while (iterator.hasNext()) {
            iterator.next();
            iterator.set(false);
        }
        // nothing is locked any more, so every page counts
        this.lockedCount = 0;
        this.unlockedCount = imageIds.size();
        notifyDataSetChanged();
    }

} // end class
