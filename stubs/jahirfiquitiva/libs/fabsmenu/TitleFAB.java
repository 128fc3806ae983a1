// Stand-in for the FABsMenu library (not served here): a button with its title as its word.
package jahirfiquitiva.libs.fabsmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TitleFAB extends Button {
    public TitleFAB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
