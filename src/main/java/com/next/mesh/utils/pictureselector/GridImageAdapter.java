/*
 * Adapter positions map directly onto list indexes, plus one extra position equal to list.size()
 * for the add cell, which exists only while list.size() is below selectMax. A delete removes the
 * entry from the shared list and rebinds everything, which can bring the add cell back. Taps on
 * pictures go to the optional OnItemClickListener and taps on the add cell go to
 * addPicClickListener. Set the list and the max before the RecyclerView binds, since neither
 * setter notifies.
 */
package com.next.mesh.utils.pictureselector;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.mesh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures, each with a delete mark, followed by an "add" cell while fewer than
 * selectMax are picked. The list given to setList is used as it is, so a delete also removes the
 * picture from the caller's list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    /**
     * Replaced, not copied, by setList, so the caller and the adapter share one list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener onItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, 3 pictures give 4 items, and 9 pictures give 9 items with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The index just past the last picture can only be the add cell, since getItemCount adds
        // it only while there is room.
        if (position == list.size()) {
            // Cancels any Glide load left from a recycled picture cell so it cannot overwrite the
            // add icon later.
            Glide.with(context).clear(holder.image);
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.del.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick();
                }
            });
        } else {
            // A recycled add cell may arrive here, so the scale type and the delete mark are set
            // again each time.
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(list.get(position).getPath()).into(holder.image);
            holder.del.setVisibility(View.VISIBLE);
            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, because the bound position is stale after
                    // earlier deletes.
                    list.remove(holder.getAdapterPosition());
                    // A full refresh rather than a single removal, so the presence of the add cell
                    // is worked out again.
                    notifyDataSetChanged();
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item listener is optional; without one, taps on pictures do nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView del;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.grid_image_pic);
            del = view.findViewById(R.id.grid_image_del);
        }
    }
}
