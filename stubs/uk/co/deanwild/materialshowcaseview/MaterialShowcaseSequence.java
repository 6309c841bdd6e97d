// Stand-in for MaterialShowcaseView (uk.co.deanwild:materialshowcaseview), which the package registries here do not serve: shows its items one after another, each when the one before is dismissed, and remembers under the sequence id how far it got.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {

    private final Activity activity;
    private final String sequenceId;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private OnSequenceItemShownListener onItemShownListener;

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public void setOnItemShownListener(OnSequenceItemShownListener listener) {
        onItemShownListener = listener;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView item) {
        items.add(item);
        return this;
    }

    public void start() {
        showItem(MaterialShowcaseView.prefs(activity).getInt(sequenceId, 0));
    }

    private void showItem(final int position) {
        if (position >= items.size() || activity.isFinishing()) {
            return;
        }
        MaterialShowcaseView item = items.get(position);
        item.onDismissed = () -> {
            MaterialShowcaseView.prefs(activity).edit().putInt(sequenceId, position + 1).apply();
            showItem(position + 1);
        };
        if (onItemShownListener != null) {
            onItemShownListener.onShow(item, position);
        }
        item.show(activity);
    }

    public interface OnSequenceItemShownListener {

        void onShow(MaterialShowcaseView itemView, int position);
    }
}
