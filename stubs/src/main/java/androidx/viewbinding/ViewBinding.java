// Stand-in for androidx.viewbinding:viewbinding, which no registry here serves: only the member the
// app's binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
