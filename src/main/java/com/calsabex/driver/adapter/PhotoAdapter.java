/*
 * Shows picked photo paths in a RecyclerView followed by an add cell, with at most nine cells in
 * all. View type 1 is the add cell inflated from item_add and has nothing to bind. View type 2 is
 * a photo loaded from its file path with Glide.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.photopicker.utils.PickerUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    private ArrayList<String> paths;
    private Context context;
    private LayoutInflater inflater;

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns 1 or 2, so one branch always inflates a view before the
        // holder is built.
        View view = null;
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.item_add, parent, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.__picker_item_photo, parent, false);
                break;
        }
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                break;
            case 2:
                Uri uri = Uri.fromFile(new File(paths.get(position)));
                // Glide is called only when PickerUtils.isContextValid accepts the image view's
                // context; otherwise the cell keeps its current image.
                if (PickerUtils.isContextValid(holder.imageView.getContext())) {
                    // Centre-cropped, with a placeholder while loading and a broken-image icon if
                    // the file cannot be decoded.
                    BaseRequestOptions<RequestOptions> options = new RequestOptions();
                    options.centerCrop()
                            .placeholder(R.mipmap.__picker_ic_photo_black_48dp)
                            .error(R.mipmap.__picker_ic_broken_image_black_48dp);
                    RequestBuilder<Drawable> request = Glide.with(context).load(uri)
                            .apply(options);
                    // Asks for a thumbnail at one tenth of the size to show while the full image
                    // loads.
                    request.thumbnail(0.1f);
                    request.into(holder.imageView);
                }
                break;
        }
    }



    @Override
    public int getItemCount() {
        // One cell per path plus the add cell, capped at 9: 3 paths give 4 cells, 8 paths give 9
        // with the add cell last, and 9 or more paths give 9 photo cells and no add cell.
        int count = paths.size() + 1;
        if (count > 9) {
            count = 9;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just after the last path is the add cell; e.g. with 2 paths, positions 0
        // and 1 are photos and 2 is the add cell.
        return (position == paths.size() && position != 9) ? 1 : 2;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private View selectedView;

        /**
         * findViewById returns null for ids the layout lacks, so imageView and selectedView may be
         * null for the add cell; the overlay is hidden only when present.
         */
        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_photo);
            selectedView = itemView.findViewById(R.id.v_selected);
            if (selectedView != null) {
                selectedView.setVisibility(View.GONE);
            }
        }
    }
}
