/*
 * Binds a list of ObjectsDS items to image-and-name tiles in a RecyclerView and reports taps to a
 * registered listener. The values mode passed to the constructor selects the binding. Mode 1 shows
 * a job count and a remote image. Mode 2 shows a bundled drawable resource. Mode 3 shows the
 * remote image without a count. Any other value sets only the name. Each tile's tap calls OnReply
 * with the item's position and its data.
 */
package pkg.click.CustomAdators;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import pkg.click.DataStructures.ObjectsDS;
import pkg.click.R;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    private ArrayList<ObjectsDS> data;
    /**
     * Mode selector, fixed for the adapter's lifetime. Because every row uses the same mode, the
     * count view that modes 2 and 3 hide is never needed again on a recycled holder.
     */
    private int values;
    private Context context;
    /**
     * Must be set through setOnListItemClickedListener before a tile is tapped, because onClick
     * calls it with no null check.
     */
    private RecyclerAdapter.OnListItemClickedListener listener;

    public RecyclerAdapter(ArrayList<ObjectsDS> data, int values, Context context) {
        this.data = data;
        this.values = values;
        this.context = context;
    }

    @Override
    public RecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycleradapter_layout, null);

        // create ViewHolder

        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerAdapter.ViewHolder viewHolder, final int position) {

        // - get data from your itemsData at this position
        // - replace the contents of the view with that itemsData
        if (values == 1) {
            // Mode 1 shows a count such as "12 Jobs". A null image falls back to the bundled
            // lahore drawable; otherwise spaces are encoded as %20 and Glide loads the URL.
            viewHolder.numofJobs.setText(data.get(position).getJobsCount() + " Jobs");
            if (data.get(position).getImage()!=null) {
                String img = data.get(position).getImage();
                img = img.replaceAll(" ", "%20");
                Glide.with(viewHolder.imgViewIcon.getContext())
                        .load(img)
                        .into(viewHolder.imgViewIcon);
            }
            else {
                viewHolder.imgViewIcon.setImageResource(R.drawable.lahore);
            }
        }
        else if (values == 2) {
            viewHolder.numofJobs.setVisibility(View.GONE);
            // getStatic_image is used as a drawable resource id, not a URL.
            viewHolder.imgViewIcon.setImageResource(data.get(position).getStatic_image());
        }
        else if (values == 3) {
            viewHolder.numofJobs.setVisibility(View.GONE);
            // Uses the same null fallback and %20 encoding as mode 1, but without showing a count.
            if (data.get(position).getImage()!=null) {
                String img = data.get(position).getImage();
                img = img.replaceAll(" ", "%20");
                Glide.with(viewHolder.imgViewIcon.getContext())
                        .load(img)
                        .into(viewHolder.imgViewIcon);
            }
            else {
                viewHolder.imgViewIcon.setImageResource(R.drawable.lahore);
            }
        }
        viewHolder.cat_name.setText(data.get(position).getName());
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound. If items shift without a rebind,
                // the listener receives the index and item that were bound at that time.
                listener.OnReply(position, data.get(position));
            }
        });

    }

    public void setOnListItemClickedListener(OnListItemClickedListener listener) {
        this.listener = listener;
    }

    public interface OnListItemClickedListener {
        void OnReply(int position, ObjectsDS data);
    }



    /**
     * Looks up the tile's views once per holder so that binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        ImageView imgViewIcon;
        TextView cat_name, numofJobs;

        ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            linearLayout = (LinearLayout) itemLayoutView.findViewById(R.id.linear_layout);
            numofJobs = (TextView) itemLayoutView.findViewById(R.id.jobs_number);
            cat_name = (TextView) itemLayoutView.findViewById(R.id.filter_type);
            imgViewIcon = (ImageView) itemLayoutView.findViewById(R.id.image_type);


        }

    }

    // Return the size of your itemsData (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return data.size();
    }

}
