/*
 * Shows a list of Name objects in a RecyclerView, one favorite_list_item row each, and reports
 * taps to a caller. The adapter keeps the list it was given, so addItem and deleteItem change that
 * same list and then notify the view of the single-row change. A tap passes the row position and
 * the row's shown text to the listener in a static field, which must be set through
 * setOnItemClickListener before any row is tapped.
 */
package app.ellevik.babygenderpredictor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ellevik.babygenderpredictor.R;
import app.ellevik.babygenderpredictor.model.Name;

import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteHolder> {
    private List<Name> mDataset;
    /**
     * Static, so one listener is shared by every FavoriteAdapter and all their holders; setting it
     * on one adapter replaces it for all.
     */
    private static MyClickListener myClickListener;
    Context context;

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public long getItemId(int position) {
        return mDataset.get(position).hashCode();
    }

    public static class FavoriteHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView name;
        ImageView ivKid;

        public FavoriteHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            ivKid = itemView.findViewById(R.id.ivCharacter);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            String value = String.valueOf(name.getText());
            myClickListener.onItemClick(getAdapterPosition(), v, value);
        }

    }

    public interface MyClickListener {
        public void onItemClick(int position, View v, String name);
    }

    public FavoriteAdapter(List<Name> myDataset, Context context) {
        mDataset = myDataset;
        this.context = context;
    }


    @Override
    public FavoriteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(context).
                inflate(R.layout.favorite_list_item, parent, false);
        FavoriteHolder favoriteHolder = new FavoriteHolder(itemView);
        // Holders are never reused, so a row given the girl drawable is never rebound to a row
        // whose getIsBoy() is not 0, a case the bind leaves untouched.
        favoriteHolder.setIsRecyclable(false);
        return favoriteHolder;
    }

    @Override
    public void onBindViewHolder(FavoriteHolder holder, int position) {

        switch (mDataset.get(position).getIsBoy()) {
            case 0:
                holder.ivKid.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_girl));
                break;
            default:
                break;
        }

        holder.name.setText(mDataset.get(position).getName());

    }

    /**
     * index must be from 0 to the list size, and the insert also lands in the list the caller
     * passed in.
     */
    public void addItem(Name dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
