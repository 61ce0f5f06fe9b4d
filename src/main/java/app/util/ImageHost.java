/*
 * Lets image code toggle a loading state and reach its view.
 */
package app.util;

import android.view.View;

public interface ImageHost {
    void setLoading(boolean loading);

    View getView();
}
