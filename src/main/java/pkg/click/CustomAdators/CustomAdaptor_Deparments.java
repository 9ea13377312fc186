/*
 * RecyclerView adapter for departments. Each holder looks up its name, count, logo and card views
 * once, and binding fills them with the department's data. Tapping a card passes the bound
 * position and department to the listener set through setOnListItemClickedListener, which has to
 * be set before the first tap, because onClick calls it without a null check.
 */
package pkg.click.CustomAdators;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import pkg.click.DataStructures.DeparmentDs;
import pkg.click.R;

public class CustomAdaptor_Deparments extends RecyclerView.Adapter<CustomAdaptor_Deparments.ViewHolder> {
    private ArrayList<DeparmentDs> data;
    Context context;
    OnListItemClickedListener listener;
    public CustomAdaptor_Deparments(ArrayList<DeparmentDs> data, Context context) {
        this.data = data;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated without a parent, so the root layout's own layout_ parameters from
        // the XML are not applied.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_departments, null);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The count is shown as "<count> Jobs", for example "12 Jobs".
        viewHolder.count.setText(data.get(position).getJobsCount()+" Jobs");
        viewHolder.name.setText(data.get(position).getName());
        // Departments whose status is true get a bold italic name, the others a normal one, since
        // a reused holder keeps the typeface of the department it showed before.
        if (data.get(position).getStatus()){
            viewHolder.name.setTypeface(null, Typeface.BOLD_ITALIC);
        } else {
            viewHolder.name.setTypeface(null, Typeface.NORMAL);
        }
        // Spaces in the image URL become %20 before Glide loads it into the holder's logo. A null
        // URL becomes the text "null".
        String img = (data.get(position).getImage() + "").replaceAll(" ", "%20");
        Glide.with(context).load(img).into(viewHolder.logo);
        viewHolder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is the one reported, even if items shift
                // before the tap.
                listener.OnReply(position, data.get(position));
            }
        });
    }

    public interface OnListItemClickedListener{
        void OnReply(int position,DeparmentDs data);
    }
    public void setOnListItemClickedListener(OnListItemClickedListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the looked-up views so binding does not call findViewById again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        public TextView name;
        TextView count;
        public CardView card_view;
        public ImageView logo;
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            count=(TextView)itemLayoutView.findViewById(R.id.jobsCount);
            name=(TextView)itemLayoutView.findViewById(R.id.nameTv);
            logo=(ImageView)itemLayoutView.findViewById(R.id.cardViewImage);
            card_view=(CardView)itemLayoutView.findViewById(R.id.card_view);
        }
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
}
