/*
 * Builds a RecyclerView of image thumbnails from app assets, choosing the folder and row layout by
 * one of four adapter-type constants. loadImages fills mDataset with asset-relative paths,
 * onBindViewHolder loads each one through Glide from the android_asset URI, and a tap reports the
 * adapter type and path to an OptionsListener. showStickers switches the sticker set number,
 * reloads the list and refreshes every row.
 */
package com.example.logomaker.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.logomaker.R;

import java.io.IOException;
import java.util.ArrayList;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.BgHolder> {

    /**
     * These values come in as adapterType and go back out in objectClicked, so one listener can
     * tell which panel a tap came from.
     */
    public static final int BACKGROUND_ID = 151;
    public static final int STICKER_ID = 152;
    public static final int TEXT_STICKER_ID = 153;
    public static final int FRAME_ID = 154;

    private final OptionsListener mListener;
    private final Context mContext;
    private ArrayList<String> mDataset;
    private int mAdapterType;
    /**
     * Sticker set number used to build the folder name; it starts at 1 and only showStickers
     * changes it.
     */
    private int stickersToShow;

    public OptionsAdapter(Context context, OptionsListener listener, int adapterType) {
        mContext = context;
        mListener = listener;
        mAdapterType = adapterType;
        stickersToShow = 1;
        loadImages(adapterType);
    }

    public void showStickers(int setNumber) {
        stickersToShow = setNumber;
        // Loads with STICKER_ID whatever type the constructor got; row layouts still follow
        // mAdapterType.
        loadImages(STICKER_ID);
        notifyDataSetChanged();
    }

    private void loadImages(int adapterType) {
        AssetManager am = mContext.getAssets();

        // Each load replaces the old list with a new one. If listing fails, the IOException is
        // printed and the list keeps only what was added before, possibly nothing. An adapterType
        // that matches no case leaves the list empty.
        mDataset = new ArrayList<>();
        switch (adapterType) {
            case BACKGROUND_ID:
                try {
                    String[] files = am.list("backgrounds");
                    for (String file : files) {
                        mDataset.add("backgrounds/" + file);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case STICKER_ID:
                try {
                    String[] dirs = am.list("");
                    for (String dir : dirs) {
                        // Sticker folders are numbered with two digits, e.g. stickers_01
                        if (dir.contains("stickers_" + (stickersToShow < 10 ? ("0" + stickersToShow) : stickersToShow))) {
                            String[] files = am.list(dir);
                            for (String file : files) {
                                if (file.contains("sticker")) {
                                    mDataset.add(dir + "/" + file);
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case TEXT_STICKER_ID:
                try {
                    // Text stickers always come from set 01, keeping only names that contain both
                    // "sticker" and "text".
                    String[] files = am.list("stickers_01");
                    for (String file : files) {
                        if (file.contains("sticker") && file.contains("text")) {
                            mDataset.add("stickers_01/" + file);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case FRAME_ID:
                try {
                    String[] files = am.list("frames");
                    for (String file : files) {
                        mDataset.add("frames/" + file);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public BgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        if (mAdapterType == BACKGROUND_ID || mAdapterType == FRAME_ID) {
            layoutId = R.layout.bgd_item;
        } else if (mAdapterType == STICKER_ID) {
            layoutId = R.layout.sticker_item;
        } else {
            // Any type other than the three checked above, TEXT_STICKER_ID included, gets the text
            // sticker row layout.
            layoutId = R.layout.text_sticker_item;
        }
        ConstraintLayout v = (ConstraintLayout) LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new BgHolder(v);
    }

    @Override
    public void onBindViewHolder(BgHolder holder, int position) {
        final int pos = holder.getAdapterPosition();
        Glide.with(mContext).load("file:///android_asset/" + mDataset.get(pos)).into(holder.mImageView);
        holder.mImageView.setOnClickListener(v -> {
            // The position is read again at tap time, so the reported path follows the row's
            // current place in the list.
            mListener.objectClicked(mAdapterType, mDataset.get(holder.getAdapterPosition()));
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public interface OptionsListener {
        void objectClicked(int adapterType, String location);
    }

    public static class BgHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;

        public BgHolder(ConstraintLayout v) {
            super(v);
            mImageView = v.findViewById(R.id.image_holder);
        }
    }
}
