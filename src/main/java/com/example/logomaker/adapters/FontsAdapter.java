/*
 * Lists typefaces in a RecyclerView, each row showing the same sample text in one typeface and
 * reporting taps to a FontListener. The caller's list is used directly and gains a leading null,
 * so item 0 shows and reports the default typeface. setText swaps the sample text and rebinds
 * every row.
 */
package com.example.logomaker.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.logomaker.R;

import java.util.ArrayList;

public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.FontHolder> {

    private final FontListener mListener;
    private final Context mContext;
    private ArrayList<Typeface> mDataset;
    private String mText;

    public FontsAdapter(Context context, ArrayList<Typeface> typefaces, FontListener listener, String text) {
        mContext = context;
        mDataset = typefaces;
        mListener = listener;
        mText = text;
        // A null entry first stands for the default typeface
        mDataset.add(0, null);
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConstraintLayout v = (ConstraintLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.font_item, parent, false);
        return new FontHolder(v);
    }

    @Override
    public void onBindViewHolder(FontHolder holder, int position) {
        final int pos = holder.getAdapterPosition();
        holder.mTextView.setText(mText);
        holder.mTextView.setTypeface(mDataset.get(holder.getAdapterPosition()));
        // The click hands back the entry at the position read at bind time, which is null for row
        // 0.
        holder.mHolder.setOnClickListener(v -> mListener.fontSelected(mDataset.get(pos)));
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void setText(String text) {
        mText = text;
        // Every row shows this text, so the whole list is refreshed rather than a single item.
        notifyDataSetChanged();
    }

    public interface FontListener {
        void fontSelected(Typeface typeface);
    }

    public static class FontHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        ConstraintLayout mHolder;

        public FontHolder(ConstraintLayout v) {
            super(v);
            mTextView = v.findViewById(R.id.font_text_view);

            mHolder = v;
        }
    }
}
