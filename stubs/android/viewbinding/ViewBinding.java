// Stand-in for android.viewbinding.ViewBinding (the view-binding runtime interface that the served
// android.databinding.ViewDataBinding implements).
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
