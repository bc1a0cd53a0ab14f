/*
 * Single click handler shared by many views, where the type fixed at construction picks the
 * action. An action may post a value on an event bus channel, open a route through the Navigator,
 * move the reader between chapters, or switch the reading style. Types 10, 16 and 17 only read a
 * static field and do nothing more, and type 4 does nothing at all. Types below 0 or above 19 fall
 * back to opening the home search route.
 */
package unnamed;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obnotra.velrotor.home.HomeMainActivity;
import com.obnotra.velrotor.profile.activity.RewardListActivity;
import com.obnotra.velrotor.profile.activity.SubscriptActivity;
import com.obnotra.velrotor.read.config.ReadBookConfig;
import com.obnotra.velrotor.read.model.ReadBook;
import com.obnotra.velrotor.read.page.menus.ReadMainMenuDialog;
import com.obnotra.velrotor.read.widget.CustomReadBookCoverPageView;
import com.obnotra.velrotor.read.widget.ReadModelStyleLayout;
import com.obnotra.velrotor.read.widget.ReadSettingStyleLayout;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public final class MainClickListener implements View.OnClickListener {
    public final int type;

    public MainClickListener(int type) {
        this.type = type;
    }

    private final void handleClick(View view) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // Reading the static field makes sure the class is loaded.
                int marker = CustomReadBookCoverPageView.INIT_MARKER;
                // Posts 2 on the preOrNextPageByAnim channel, and the channel's observers decide
                // what 2 means.
                LiveEventBus.get("preOrNextPageByAnim").post(2);
                return;
            }
            case 1: {
                Lazy lazy = Navigator.lazyInstance;
                // getClass on the provider's navigator throws NullPointerException if the provider
                // returns null. The route itself is opened by the static navigate call.
                NavigatorProvider.getNavigator().getClass();
                Navigator.navigate("/main_/home/search");
                return;
            }
            case 2: {
                int marker = HomeMainActivity.INIT_MARKER;
                // upEditMode receives 0, while type 3 posts true on upEditModeStar.
                LiveEventBus.get("upEditMode").post(0);
                return;
            }
            case 3: {
                int marker = HomeMainActivity.INIT_MARKER;
                LiveEventBus.get("upEditModeStar").post(Boolean.TRUE);
                return;
            }
            case 4:
                // Type 4 leaves the switch with no action.
                break;
            case 5: {
                Lazy lazy = Navigator.lazyInstance;
                NavigatorProvider.getNavigator().getClass();
                Navigator.navigate("/main_/home/search");
                // Same route as type 1. Using break instead of return ends the method the same
                // way, since nothing follows the switch.
                break;
            }
            case 6: {
                Lazy lazy = Navigator.lazyInstance;
                NavigatorProvider.getNavigator().getClass();
                Navigator.navigate("/profile/language/setting");
                return;
            }
            case 7: {
                Lazy lazy = Navigator.lazyInstance;
                NavigatorProvider.getNavigator().getClass();
                Navigator.navigate("/profile/set/setting");
                return;
            }
            // Types 8 and 9 move the reader to the previous chapter (at its start) and to the next.
            case 8: {
                int marker = ReadMainMenuDialog.INIT_MARKER;
                ReadBook.INSTANCE.moveToPrevChapter(true, false);
                return;
            }
            case 9: {
                int marker = ReadMainMenuDialog.INIT_MARKER;
                ReadBook.INSTANCE.moveToNextChapter(true);
                return;
            }
            case 10: {
                int marker = ReadMainMenuDialog.INIT_MARKER;
                // Type 10 reads the dialog's marker and takes no action.
                return;
            }
            case 11: {
                // Types 11 to 15 each select style index type minus 11, so 11 selects 0 and 15
                // selects 4.
                int defaultStyle = ReadModelStyleLayout.DEFAULT_STYLE;
                ReadBookConfig readBookConfig = ReadBookConfig.INSTANCE;
                // When the chosen style is already selected, the write and both events are
                // skipped, so a repeated tap posts nothing.
                if (readBookConfig.getStyleSelect() != 0) {
                    readBookConfig.setStyleSelect(0);
                    // The same four values go to upConfig for every style switch, followed by a
                    // request on updateReadActionBar.
                    ArrayList<Integer> changes = CollectionsKt.arrayListOf(1, 2, 6, 9);
                    LiveEventBus.get("upConfig").post(changes);
                    LiveEventBus.get("updateReadActionBar").post(Boolean.TRUE);
                    return;
                }
                return;
            }
            case 12: {
                int defaultStyle = ReadModelStyleLayout.DEFAULT_STYLE;
                ReadBookConfig readBookConfig = ReadBookConfig.INSTANCE;
                // Same flow as type 11, targeting style 1.
                if (readBookConfig.getStyleSelect() != 1) {
                    readBookConfig.setStyleSelect(1);
                    ArrayList<Integer> changes = CollectionsKt.arrayListOf(1, 2, 6, 9);
                    LiveEventBus.get("upConfig").post(changes);
                    LiveEventBus.get("updateReadActionBar").post(Boolean.TRUE);
                    return;
                }
                return;
            }
            case 13: {
                int defaultStyle = ReadModelStyleLayout.DEFAULT_STYLE;
                ReadBookConfig readBookConfig = ReadBookConfig.INSTANCE;
                if (readBookConfig.getStyleSelect() != 2) {
                    readBookConfig.setStyleSelect(2);
                    ArrayList<Integer> changes = CollectionsKt.arrayListOf(1, 2, 6, 9);
                    LiveEventBus.get("upConfig").post(changes);
                    LiveEventBus.get("updateReadActionBar").post(Boolean.TRUE);
                    return;
                }
                return;
            }
            case 14: {
                int defaultStyle = ReadModelStyleLayout.DEFAULT_STYLE;
                ReadBookConfig readBookConfig = ReadBookConfig.INSTANCE;
                if (readBookConfig.getStyleSelect() != 3) {
                    readBookConfig.setStyleSelect(3);
                    ArrayList<Integer> changes = CollectionsKt.arrayListOf(1, 2, 6, 9);
                    LiveEventBus.get("upConfig").post(changes);
                    LiveEventBus.get("updateReadActionBar").post(Boolean.TRUE);
                    return;
                }
                return;
            }
            case 15: {
                int defaultStyle = ReadModelStyleLayout.DEFAULT_STYLE;
                ReadBookConfig readBookConfig = ReadBookConfig.INSTANCE;
                if (readBookConfig.getStyleSelect() != 4) {
                    readBookConfig.setStyleSelect(4);
                    ArrayList<Integer> changes = CollectionsKt.arrayListOf(1, 2, 6, 9);
                    LiveEventBus.get("upConfig").post(changes);
                    LiveEventBus.get("updateReadActionBar").post(Boolean.TRUE);
                    return;
                }
                return;
            }
            case 16: {
                // Type 16 reads DEFAULT_STYLE and does nothing else. Type 17 below likewise only
                // reads a marker.
                int defaultStyle = ReadModelStyleLayout.DEFAULT_STYLE;
                return;
            }
            case 17: {
                int marker = ReadSettingStyleLayout.INIT_MARKER;
                return;
            }
            case 18: {
                int marker = RewardListActivity.INIT_MARKER;
                Lazy lazy = Navigator.lazyInstance;
                Navigator navigator = NavigatorProvider.getNavigator();
                // The lottery route receives a single parameter, pageType = 4.
                Pair[] params = {TuplesKt.to("pageType", 4)};
                navigator.getClass();
                // navigator.getClass() above throws if the provider returned null, before
                // navigateWithParams runs.
                Navigator.navigateWithParams("/common/lottery", params);
                return;
            }
            case 19: {
                int marker = SubscriptActivity.INIT_MARKER;
                Lazy lazy = Navigator.lazyInstance;
                Navigator navigator = NavigatorProvider.getNavigator();
                // The subscription route receives a single parameter, type = 1.
                Pair[] params = {TuplesKt.to("type", 1)};
                navigator.getClass();
                Navigator.navigateWithParams("/profile/sub/ordinary_subscription", params);
                return;
            }
            default: {
                // Any unhandled type opens the home search route, like types 1 and 5.
                Lazy lazy = Navigator.lazyInstance;
                NavigatorProvider.getNavigator().getClass();
                Navigator.navigate("/main_/home/search");
                return;
            }
        }
    }
}
