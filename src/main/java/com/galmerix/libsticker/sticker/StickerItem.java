package com.galmerix.libsticker.sticker;

/** A sticker as the bar's grid lists it. */
public class StickerItem extends StickerRes {
}
