/*
 * Shows a grid of courses as selectable cards. The adapter keeps each course's selection both in
 * the item's isSelectedBox flag and in the static courseId array, slotted by position. Binding
 * copies the flag into the check image, the background colour and the array slot. A tap flips the
 * flag and updates the same three things directly, without notifying the adapter. Other code can
 * read courseId to collect the ids of the selected courses.
 */
package pkg.click.CustomAdators;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import pkg.click.DataStructures.courseStructure;
import pkg.click.R;

public class RecyclerViewAdapter1 extends
        RecyclerView.Adapter<RecyclerViewAdapter1.RecyclerViewHolders> {

    private List<courseStructure> itemList;
    private Context context;
    /**
     * Has 19 slots, indexed by adapter position. A slot holds the course id as text while the
     * course is selected and is reset to an empty string when it is not. The array is static, so
     * every instance of the adapter shares it.
     */
    public static String[] courseId = {"", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", ""};

    public RecyclerViewAdapter1(Context context, List<courseStructure> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview, null);
        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolders holder, final int position) {
        holder.coursePhoto.setImageResource(itemList.get(position).getImage());
        holder.courseName.setText(itemList.get(position).getName());
        // Rebuilding the slot and the visuals from the model on every bind keeps a recycled holder
        // from showing the previous item's selection.
        if (!itemList.get(position).isSelectedBox) {
            holder.ImageSelect.setVisibility(View.INVISIBLE);
            itemList.get(position).isSelectedBox = false;
            courseId[position] = "";
            holder.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.colowhite));
        } else {
            holder.ImageSelect.setVisibility(View.VISIBLE);
            itemList.get(position).isSelectedBox = true;
            courseId[position] = "" + itemList.get(position).courseId;
            holder.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.GreenLight));
        }

        // Toggle the selection state of the course on click
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemList.get(position).isSelectedBox) {
                    holder.ImageSelect.setVisibility(View.INVISIBLE);
                    itemList.get(position).isSelectedBox = false;
                    courseId[position] = "";
                    holder.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.colowhite));
                } else {
                    holder.ImageSelect.setVisibility(View.VISIBLE);
                    itemList.get(position).isSelectedBox = true;
                    courseId[position] = "" + itemList.get(position).courseId;
                    holder.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.GreenLight));

                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    /**
     * Caches the card's views for reuse by the RecyclerView.
     */
    public static class RecyclerViewHolders extends RecyclerView.ViewHolder {
        public ImageView coursePhoto;
        public TextView courseName;
        public ImageView ImageSelect;
        public CardView cardView;
        public RelativeLayout relativeLayout;

        public RecyclerViewHolders(View itemView) {
            super(itemView);

            coursePhoto = (ImageView) itemView.findViewById(R.id.cardViewImage);
            courseName = (TextView) itemView.findViewById(R.id.cardViewTv);
            ImageSelect = (ImageView) itemView.findViewById(R.id.ImageSelect);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        }

    }
}
