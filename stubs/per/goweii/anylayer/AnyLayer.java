// Stand-in for AnyLayer (per.goweii.anylayer), not served: the factory of dialog and float layers.
package per.goweii.anylayer;

import android.content.Context;

import per.goweii.anylayer.dialog.DialogLayer;
import per.goweii.anylayer.floats.FloatLayer;

public final class AnyLayer {
    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }

    public static FloatLayer floats(Context context) {
        return new FloatLayer(context);
    }
}
