/*
 * Shows one icon per sticker set as a selectable menu and reports the folder of the chosen set.
 * The constructor collects every top-level asset name containing "stickers" as "<dir>/icon.png".
 * Binding loads that icon and gives the selected row a highlight background. A tap reports the
 * folder, moves the selection and rebinds the old and new rows.
 */
package com.example.logomaker.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.logomaker.R;

import java.io.IOException;
import java.util.ArrayList;

public class StickerMenuAdapter extends RecyclerView.Adapter<StickerMenuAdapter.StickerMenuHolder> {

    private final StickerMenuListener mListener;
    private Context mContext;
    private ArrayList<String> mDataset;
    private int oldSelected;
    /**
     * Static, so all instances share the selected index; each new adapter resets it to 0, which
     * selects the first set.
     */
    private static int mSelected;

    public StickerMenuAdapter(Context context, StickerMenuListener listener) {
        mListener = listener;
        mContext = context;
        mDataset = new ArrayList<>();
        mSelected = 0;
        AssetManager am = mContext.getAssets();

        try {
            String[] dirs = am.list("");
            for (String dir : dirs) {
                if (dir.contains("stickers")) {
                    mDataset.add(dir + "/icon.png");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public StickerMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConstraintLayout v = (ConstraintLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sticker_menu_item, parent, false);
        return new StickerMenuHolder(v);
    }

    @Override
    public void onBindViewHolder(StickerMenuHolder holder, int position) {
        final int pos = holder.getAdapterPosition();
        Glide.with(mContext).load("file:///android_asset/" + mDataset.get(pos)).into(holder.mImageView);

        if (mSelected == pos) {
            // The highlight drawable arrives asynchronously through a CustomTarget and becomes the
            // row background; onLoadCleared does nothing, so the background is left as it is.
            Glide.with(mContext).load(R.drawable.option_selected).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    holder.mHolder.setBackground(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        } else {
            // Clearing the background matters because holders are recycled and may still carry the
            // highlight from an earlier binding.
            holder.mHolder.setBackground(null);
        }

        holder.mImageView.setOnClickListener(v -> {
            // Cutting at "/icon.png" reports only the folder: "stickers_02/icon.png" becomes
            // "stickers_02".
            mListener.selectedOption(mDataset.get(pos).substring(0, mDataset.get(pos).indexOf("/icon.png")));
            // The old index is saved before mSelected is overwritten so both rows can be notified;
            // tapping the row that is already selected notifies the same position twice.
            oldSelected = mSelected;
            mSelected = pos;
            notifyItemChanged(oldSelected);
            notifyItemChanged(mSelected);
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public interface StickerMenuListener {
        void selectedOption(String location);
    }

    public static class StickerMenuHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        ConstraintLayout mHolder;

        public StickerMenuHolder(ConstraintLayout v) {
            super(v);
            mImageView = v.findViewById(R.id.image_holder);
            mHolder = v;
        }
    }
}
