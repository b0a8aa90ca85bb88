package base;

import android.view.View;

/**
 * Click handlers of back buttons and list rows, merged into one class the way R8 left them: the
 * kind picks what runs and what target is (a screen, or a list adapter).
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6: // RokuApps back
                break;
            case 7: // AudioScreen back
                break;
            case 8: // ImagesScreen back
                break;
            case 10: // SelectionActivity footer (Skip / Done)
                break;
            case 11: // ThemeDetails back
                break;
            case 12: // PlayerActivity back
                break;
            case 13: // ItemListAdapter row (MoreActivity menu)
                break;
            case 14: // SelectionAdapter row (SearchTVBox provider)
                break;
            default:
                break;
        }
    }
}
