/*
 * Both getManager overloads build a new StickerItemManager on every call and fill it through
 * addGroup, so results are never shared or cached. The mode argument is not consulted: any mode
 * walks repository indices 0 through getCount()-1 in order.
 */
package com.galmerix.libsticker.sticker2;

import android.content.Context;

import com.galmerix.libsticker.sticker.StickerItem;
import com.galmerix.libsticker.sticker.StickerItemManager;
import com.galmerix.libsticker.sticker.StickerManager;
import com.syneno.libs.resource.Resource;

/**
 * Builds sticker managers over StickerRepository's groups: one group (GroupType, the tag of a
 * page of the bar) or every group in order (StickerMode.STICKERALL). Sticker i of a group is the
 * asset group.getStickers() + (i + 1) + ".png".
 */
public class StickerManagerFactory {

    /** Names a group of the repository by its index. */
    public static class GroupType {
        /**
         * The index passed to StickerRepository.getSticker.
         */
        private final int group;

        public GroupType(int group) {
            this.group = group;
        }
    }

    public static StickerItemManager getManager(Context context, GroupType type) {
        StickerItemManager manager = new StickerItemManager();
        // If the repository returns a null group, the manager is returned empty instead of
        // failing.
        addGroup(context, manager, StickerRepository.getInstance(context).getSticker(type.group));
        return manager;
    }

    public static StickerManager getManager(Context context, StickerModeManager.StickerMode mode) {
        StickerItemManager manager = new StickerItemManager();
        StickerRepository repository = StickerRepository.getInstance(context);
        for (int i = 0; i < repository.getCount(); i++) {
            addGroup(context, manager, repository.getSticker(i));
        }
        return manager;
    }

    private static void addGroup(Context context, StickerManager manager, StickerGroupResource group) {
        // Skipping a null prefix prevents asset names such as "null1.png", which string
        // concatenation would otherwise produce.
        if (group == null || group.getStickers() == null) {
            return;
        }
        for (int i = 0; i < group.getStickerNumber(); i++) {
            StickerItem item = new StickerItem();
            item.setContext(context);
            // Numbering starts at 1. For example, a group named "cute" with prefix "st/cute" and
            // number 3 gives the names cute_1 to cute_3 and the assets st/cute1.png to
            // st/cute3.png.
            item.setName(group.getName() + "_" + (i + 1));
            item.setAssetName(group.getStickers() + (i + 1) + ".png");
            item.setSource(Resource.SourceType.ASSERT);
            manager.add(item);
        }
    }
}
