// Stand-in for the FancyButtons library, which no registry serves: only the members this app calls.
// A centred text button; a layout gives it android:text and, for an icon, a compound drawable.
// setBackgroundColor and setOnClickListener are the View ones.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class FancyButton extends AppCompatTextView {

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
    }
}
