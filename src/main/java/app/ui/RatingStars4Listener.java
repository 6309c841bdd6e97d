/*
 * Shows a four-of-five rating on MainActivity's five star images when clicked: stars one to four
 * get the filled drawable and star five the outline drawable star_storke. The activity argument is
 * not stored.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.smart.securefoldervaultapp.MainActivity;
import com.smart.securefoldervaultapp.R;

public class RatingStars4Listener implements View.OnClickListener {
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public RatingStars4Listener(MainActivity activity,
                                ImageView star1,
                                ImageView star2,
                                ImageView star3,
                                ImageView star4,
                                ImageView star5) {
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public void onClick(View v) {
        // Every image is set, so moving from five stars down to four clears only star five, while
        // moving up from one star fills two to four.
        star1.setImageResource(R.drawable.star_fill);
        star2.setImageResource(R.drawable.star_fill);
        star3.setImageResource(R.drawable.star_fill);
        star4.setImageResource(R.drawable.star_fill);
        star5.setImageResource(R.drawable.star_storke);
    }
}
