// Stand-in for the FABsMenu library (not served here): its TitleFABs show only while it is
// expanded, and its own menu button expands and collapses it.
package jahirfiquitiva.libs.fabsmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class FABsMenu extends LinearLayout {
    private final Button menuButton;
    private boolean expanded;

    public FABsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menuButton = new Button(context);
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setExpanded(!expanded);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(menuButton);
        setExpanded(false);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void collapse() {
        setExpanded(false);
    }

    /**
     * The stub shows or hides the children at once with no animation, unlike the library, which
     * animates its buttons in and out.
     */
    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != menuButton) {
                child.setVisibility(expanded ? VISIBLE : GONE);
            }
        }
        menuButton.setText(expanded ? "Close" : "Menu");
    }
}
