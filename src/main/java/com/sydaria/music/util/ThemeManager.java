/*
 * Applies optional theme colors and drawables to views by looking up resources by name in the
 * app's package at run time. A resource that is absent leaves its view unchanged, hidden or
 * numbered instead. init must run before any apply method, because each one reads the static
 * instance and context. After release clears both, calls throw until init runs again.
 */
package com.sydaria.music.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public final class ThemeManager {
    private static Context context;
    private static ThemeManager instance;
    private Resources resources;

    /**
     * getIdentifier returns 0 when no color of that name exists, and each caller treats 0 as
     * absent.
     */
    private static int getColorId(String colorName) {
        return instance.resources.getIdentifier(colorName, "color", context.getPackageName());
    }

    public static void release() {
        context = null;
        instance = null;
    }

    /**
     * Stores the context for package-name lookups; a later call replaces the instance.
     */
    public static void init(Context context) {
        ThemeManager.context = context;
        instance = new ThemeManager();
        instance.resources = context.getResources();
    }

    public static void applyListSplitBackgroundPrimary(View v) {
        int id = getColorId("list_view_item_split_background_1");
        if (id != 0) {
            v.setBackgroundColor(instance.resources.getColor(id));
        }
    }

    public static void applyBestListDivider(ListView view) {
        int id = getDrawableId("best_list_item_split_line");
        if (id != 0) {
            view.setDivider(instance.resources.getDrawable(id));
        }
    }

    /**
     * Without the favorite icon, the row shows its one-based position instead, so i = 0 shows 1.
     */
    public static void setFavoriteIcon(TextView view, int i) {
        int id = getDrawableId("favorites_music_icon");
        if (id != 0) {
            view.setCompoundDrawablesWithIntrinsicBounds(instance.resources.getDrawable(id), null,
                    null, null);
        } else {
            view.setText(String.valueOf(i + 1));
        }
    }

    private static int getDrawableId(String drawableName) {
        return instance.resources.getIdentifier(drawableName, "drawable", context.getPackageName());
    }

    public static void applyListSplitBackgroundSecondary(View v) {
        int id = getColorId("list_view_item_split_background_2");
        if (id != 0) {
            v.setBackgroundColor(instance.resources.getColor(id));
        }
    }

    public static void applyMusicListDivider(ListView view) {
        int id = getDrawableId("music_list_item_split_line");
        if (id != 0) {
            view.setDivider(instance.resources.getDrawable(id));
        }
    }

    /**
     * Split lines for handle items, handle titles and the navigation bar hide their view when the
     * drawable is absent. The list title split and navigation background leave their view as it
     * is.
     */
    public static void applyHandleItemSplit(View v) {
        int splitId = getDrawableId("music_handle_item_split_line");
        if (splitId != 0) {
            v.setBackgroundResource(splitId);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    public static void applyHandleTitleSplit(View v) {
        int splitId = getDrawableId("music_handle_title_split_line");
        if (splitId != 0) {
            v.setBackgroundResource(splitId);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    public static void applyMusicListTitleSplit(View v) {
        int id = getDrawableId("music_list_title_split_line");
        if (id != 0) {
            v.setBackgroundResource(id);
        }
    }

    public static void applyNavigationBackground(View v) {
        int id = getDrawableId("navigation_background");
        if (id != 0) {
            v.setBackgroundResource(id);
        }
    }

    public static void applyNavigationBarSplit(View v) {
        int id = getDrawableId("navigation_bar_item_split_line");
        if (id != 0) {
            v.setBackgroundResource(id);
        } else {
            v.setVisibility(View.GONE);
        }
    }
}
