package pkg.click.Activities;

import pkg.click.DataStructures.StaticData;

/**
 * Full-screen image of the job at the "pos" extra of the list the favourites pages show.
 */
public class full2 extends FullImageView {

    @Override
    String imageUrl() {
        return StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(getIntent().getIntExtra("pos", 0)).getLargeImage();
    }
}
