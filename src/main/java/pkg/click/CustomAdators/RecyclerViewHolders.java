/*
 * Holds a tile's image and maps a tap on one of the first eight positions to a newspaper entry.
 * Each tap resets the static row number to 0, writes that entry's id into static fields that any
 * code can read without a holder reference, and keeps the entry's display title in this holder.
 */
package pkg.click.CustomAdators;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import pkg.click.R;

public class RecyclerViewHolders extends RecyclerView.ViewHolder {
    public ImageView countryPhoto;
/**
 * These static fields hold only the values from the most recent tap, shared across all holders.
 */
public static int rownumberofwebservice;
public static int NewsPaperIDofwebservice;
    /**
     * Unlike the ids, the title is kept per holder instance and is not static.
     */
    String title;
    public RecyclerViewHolders(View itemView) {
        super(itemView);
        countryPhoto = (ImageView)itemView.findViewById(R.id.country_photo);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition returns NO_POSITION (-1) when the holder is not bound.
                // Neither that nor any position above 7 matches a case, so those taps leave every
                // field unchanged.
                switch (getAdapterPosition())
                {
                    case 0:
                        // Every case resets the row number to 0 along with setting the id. For
                        // example, a tap on position 2 gives rownumberofwebservice 0 and
                        // NewsPaperIDofwebservice 1.
                        rownumberofwebservice = 0;
                        NewsPaperIDofwebservice = 2;
                        title = "Dawn News";
                        break;
                    case 1:
                        rownumberofwebservice = 0;
                        NewsPaperIDofwebservice = 5;
                        title = "Express News";
                        break;
                    case 2:
                        rownumberofwebservice = 0;
                        NewsPaperIDofwebservice = 1;
                        title = "Jung News";
                        break;
                    case 3:
                        rownumberofwebservice = 0;
                        NewsPaperIDofwebservice = 8;
                        title = "Mashriq";
                        break;
                    case 4:
                        rownumberofwebservice = 0;
                        NewsPaperIDofwebservice = 4;
                        title = "The News";
                        break;
                    case 5:
                        rownumberofwebservice = 0;
                        NewsPaperIDofwebservice = 3;
                        title = "Nawa-e-Waqt";
                        break;
                    case 6:
                        rownumberofwebservice = 0;
                        NewsPaperIDofwebservice = 10;
                        title = "Dunya News";
                        break;
                    case 7:
                        rownumberofwebservice = 0;
                        NewsPaperIDofwebservice = 11;
                        title = "Kaavish";
                        break;
                }
            }
        });
    }

}
