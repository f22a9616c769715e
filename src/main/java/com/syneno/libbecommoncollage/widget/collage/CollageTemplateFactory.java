/*
 * Builds collage templates in code and appends them to a list that the caller passes in, with one
 * addGroupNTemplates method per group. Hand-drawn layouts are lists of vertices in a 3060-unit
 * square, made with point, scaledPoint or createCell. The vertices are wrapped into
 * TemplatePolygon areas and passed, with a name and a preview asset, to createTemplate. Folder
 * templates come from createFolderTemplate, which only records an asset folder, its icon path and
 * its TemplateInfo.xml path. Each group method takes an int position counter, advances it once per
 * template and returns it, so the caller can feed one group's result into the next. Group 5
 * returns one past its last template's value, while groups 6 to 9 step the counter before every
 * template and return the value of their last one.
 */
package com.syneno.libbecommoncollage.widget.collage;

import android.content.Context;
import android.graphics.Point;

import com.syneno.libs.collagelib.template.CollageTemplate;
import com.syneno.libs.collagelib.template.shape.TemplatePolygon;
import com.syneno.libs.collagelib.template.shape.CollagePoint;
import com.syneno.libs.resource.PurchasableItem;
import com.syneno.libs.resource.Resource;
import com.syneno.libs.storage.ImageSource;

import java.util.ArrayList;
import java.util.List;

public class CollageTemplateFactory {

    /**
     * Only createFolderTemplate reads this field, so every folder template gets the context given
     * to the constructor. Inside the addGroup methods, the Context parameter with the same name
     * shadows this field. The mask-backed polygons of group 5 therefore receive the method
     * argument, not this field.
     */
    private Context context;

    public CollageTemplateFactory(Context context) {
        this.context = context;
    }

    /**
     * Appends 22 five-area templates in a fixed order, g5_1 first and g5_24 last. Each template is
     * built fully before its add call. The counter is used unchanged for g5_1 and increased before
     * each later template, and one more is added on return. Called with 40, the counter runs from
     * 40 at g5_1 to 61 at g5_24, and the method returns 62. Nothing is removed or checked for
     * duplicates, so calling it twice appends a second copy of every name.
     */
    public int addGroup5Templates(List<CollageTemplate> templateList, Context context,
            int horizontalMargin, int margin, int borderWidth, int position) {
        List<TemplatePolygon> areas;
        List<CollagePoint> cells;
        CollageTemplate template;
        // g5_1 is a full-width band on top (y 0 to 1020), then a middle row and a bottom row, each
        // split at x = 1530 into two halves. That gives 1 + 2 + 2 areas of 3060×1020 and
        // 1530×1020.
        areas = new ArrayList<>();
        cells = new ArrayList<>();
        // Outer corners are made with point(), which sets no column or row index. Every vertex on
        // a divider goes through createCell so that it carries its index pair. A divider end on
        // the outer edge, such as (3060, 1020), uses createCell with column 0 for that edge.
        cells.add(point(0, 0));
        cells.add(point(3060, 0));
        cells.add(createCell(3060, 1020, 0, 1));
        cells.add(createCell(0, 1020, 0, 1));
        // Areas enter the list in the order they are built: top band, middle left, middle right,
        // bottom left, bottom right. Every area in this method that has no mask is built with the
        // same 10, margin and horizontalMargin arguments.
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(0, 1020, 0, 1));
        // The middle row's vertical divider is column 1, but the bottom row's divider at the same
        // x = 1530 is numbered column 2. So (1530, 2040) is built as (1, 2) in the middle areas
        // and as (2, 2) in the bottom ones. The two dividers are separate index lines even though
        // they line up.
        cells.add(createCell(1530, 1020, 1, 1));
        cells.add(createCell(1530, 2040, 1, 2));
        cells.add(createCell(0, 2040, 0, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(1530, 1020, 1, 1));
        cells.add(createCell(3060, 1020, 0, 1));
        cells.add(createCell(3060, 2040, 0, 2));
        cells.add(createCell(1530, 2040, 1, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(0, 2040, 0, 2));
        cells.add(createCell(1530, 2040, 2, 2));
        cells.add(createCell(1530, 3060, 2, 0));
        cells.add(point(0, 3060));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(1530, 2040, 2, 2));
        cells.add(createCell(3060, 2040, 0, 2));
        cells.add(point(3060, 3060));
        cells.add(createCell(1530, 3060, 2, 0));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        // The name, the preview path under template/ and the counter go to createTemplate. Every
        // hand-drawn template in this method uses PurchasableItem.Mode.TITLE and the shared
        // borderWidth and margin.
        template = createTemplate("g5_1", PurchasableItem.Mode.TITLE,
                "template/g5_1.png", areas, borderWidth, position, margin);
        templateList.add(template);

        position++;
        // Fresh areas and cells lists are created for every template and every area. Nothing
        // already handed to a TemplatePolygon or a template is then changed by the code that
        // follows, whether or not those constructors copy their input.
        areas = new ArrayList<>();

        // g5_2 is a left column 1224 wide, cut at y = 1530 into two, and a right column 1836 wide,
        // cut at y = 1020 and 2040 into three. The left cut is row 1 and the right cuts are rows 2
        // and 3, so each horizontal divider has its own number.
        cells = new ArrayList<>();
        cells.add(point(0, 0));
        cells.add(createCell(1224, 0, 1, 0));
        cells.add(createCell(1224, 1530, 1, 1));
        cells.add(createCell(0, 1530, 0, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(0, 1530, 0, 1));
        cells.add(createCell(1224, 1530, 1, 1));
        cells.add(createCell(1224, 3060, 1, 0));
        cells.add(point(0, 3060));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(1224, 0, 1, 0));
        cells.add(point(3060, 0));
        cells.add(createCell(3060, 1020, 0, 2));
        cells.add(createCell(1224, 1020, 1, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(1224, 1020, 1, 2));
        cells.add(createCell(3060, 1020, 0, 2));
        cells.add(createCell(3060, 2040, 0, 3));
        cells.add(createCell(1224, 2040, 1, 3));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(1224, 2040, 1, 3));
        cells.add(createCell(3060, 2040, 0, 3));
        cells.add(point(3060, 3060));
        cells.add(createCell(1224, 3060, 1, 0));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        template = createTemplate("g5_2", PurchasableItem.Mode.TITLE,
                "template/g5_2.png", areas, borderWidth, position, margin);
        templateList.add(template);

        position++;
        areas = new ArrayList<>();

        // g5_n_0 is a plain 2×2 grid split at 1530, and each quadrant gets its own mask image from
        // template/mask/5/g_5_h. The masks are attached as img1 top-left, img4 bottom-left, img2
        // top-right and img3 bottom-right. These vertices come from point() only, so none of them
        // carries an index pair.
        cells = new ArrayList<>();
        cells.add(point(0, 0));
        cells.add(point(1530, 0));
        cells.add(point(1530, 1530));
        cells.add(point(0, 1530));
        // Masked areas take the mask path and the method's context argument as two extra
        // constructor arguments. Their other arguments match the unmasked areas.
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin, "template/mask/5/g_5_h/img1.png", context));

        cells = new ArrayList<>();
        cells.add(point(0, 1530));
        cells.add(point(1530, 1530));
        cells.add(point(1530, 3060));
        cells.add(point(0, 3060));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin, "template/mask/5/g_5_h/img4.png", context));

        cells = new ArrayList<>();
        cells.add(point(1530, 0));
        cells.add(point(3060, 0));
        cells.add(point(3060, 1530));
        cells.add(point(1530, 1530));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin, "template/mask/5/g_5_h/img2.png", context));

        cells = new ArrayList<>();
        cells.add(point(1530, 1530));
        cells.add(point(3060, 1530));
        cells.add(point(3060, 3060));
        cells.add(point(1530, 3060));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin, "template/mask/5/g_5_h/img3.png", context));

        cells = new ArrayList<>();
        // A fifth rectangle, from (622, 764) to (2437, 2295), is laid over the grid. It is 1815 by
        // 1531 and centred within half a unit of (1530, 1530). It is added last, after the four
        // quadrants it overlaps.
        cells.add(point(622, 764));
        cells.add(point(2437, 764));
        cells.add(point(2437, 2295));
        cells.add(point(622, 2295));
        TemplatePolygon area = new TemplatePolygon(cells, 10, margin, horizontalMargin, "template/mask/5/g_5_h/img5.png", context);
        // In this method, only the overlay areas (here and in g5_n_3 and g5_n_1) are marked not
        // adjustable. The areas beneath them keep whatever default TemplatePolygon starts with.
        area.setAdjustable(false);
        areas.add(area);

        template = createTemplate("g5_n_0", PurchasableItem.Mode.TITLE,
                "template/g5_n_0.png", areas, borderWidth, position, margin);
        templateList.add(template);

        position++;
        // g5_n_3: four trapezoids, with inner corners near 934 and 2123, frame a square laid over
        // the middle. Unlike the rest of the group, these areas pass 0 as the second TemplatePolygon
        // argument rather than 10, and margin where the others pass horizontalMargin.
        areas = new ArrayList<>();

        // The top trapezoid runs from the two top corners down to an inner edge near y = 935. The
        // right, bottom and left trapezoids follow, each from two outer corners to two inner
        // corners between 934 and 937 or 2122 and 2125. Mask files go by position, not by list
        // order: 1 top, 2 right, 4 bottom, 5 left, and 3 is the centre square added last.
        cells = new ArrayList<>();
        cells.add(point(0, 0));
        cells.add(point(3060, 0));
        cells.add(point(2123, 935));
        cells.add(point(934, 935));
        areas.add(new TemplatePolygon(cells, 0, margin, margin, "template/mask/5/g5_n_3/1.png", context));

        cells = new ArrayList<>();
        cells.add(point(3060, 0));
        cells.add(point(3060, 3060));
        cells.add(point(2123, 2124));
        cells.add(point(2122, 934));
        areas.add(new TemplatePolygon(cells, 0, margin, margin, "template/mask/5/g5_n_3/2.png", context));

        cells = new ArrayList<>();
        cells.add(point(934, 2123));
        cells.add(point(2125, 2123));
        cells.add(point(3060, 3060));
        cells.add(point(0, 3060));
        areas.add(new TemplatePolygon(cells, 0, margin, margin, "template/mask/5/g5_n_3/4.png", context));

        cells = new ArrayList<>();
        cells.add(point(0, 0));
        cells.add(point(937, 935));
        cells.add(point(937, 2123));
        cells.add(point(0, 3060));
        areas.add(new TemplatePolygon(cells, 0, margin, margin, "template/mask/5/g5_n_3/5.png", context));

        cells = new ArrayList<>();
        // The centre square spans 689 to 2372 on both axes, 1683 units a side. It reaches past the
        // trapezoids' inner corners near 934 and 2123 and so lies over their inner edges.
        cells.add(point(689, 689));
        cells.add(point(2372, 689));
        cells.add(point(2372, 2372));
        cells.add(point(689, 2372));
        area = new TemplatePolygon(cells, 0, margin, margin, "template/mask/5/g5_n_3/3.png", context);
        area.setAdjustable(false);
        areas.add(area);

        template = createTemplate("g5_n_3", PurchasableItem.Mode.TITLE,
                "template/g5_n_3.png", areas, borderWidth, position, margin);
        templateList.add(template);

        position++;
        areas = new ArrayList<>();

        // g5_n_1 uses the same 2×2 quadrant split at 1530 as g5_n_0. Its masks are img2 to img5
        // from template/mask/5/g_5x, in the order top-left, bottom-left, top-right, bottom-right.
        cells = new ArrayList<>();
        cells.add(point(0, 0));
        cells.add(point(1530, 0));
        cells.add(point(1530, 1530));
        cells.add(point(0, 1530));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin, "template/mask/5/g_5x/img2.png", context));

        cells = new ArrayList<>();
        cells.add(point(0, 1530));
        cells.add(point(1530, 1530));
        cells.add(point(1530, 3060));
        cells.add(point(0, 3060));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin, "template/mask/5/g_5x/img3.png", context));

        cells = new ArrayList<>();
        cells.add(point(1530, 0));
        cells.add(point(3060, 0));
        cells.add(point(3060, 1530));
        cells.add(point(1530, 1530));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin, "template/mask/5/g_5x/img4.png", context));

        cells = new ArrayList<>();
        cells.add(point(1530, 1530));
        cells.add(point(3060, 1530));
        cells.add(point(3060, 3060));
        cells.add(point(1530, 3060));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin, "template/mask/5/g_5x/img5.png", context));


        cells = new ArrayList<>();
        // The overlay square runs from 838 to 2222, 1384 a side. Since 838 + 2222 = 3060, it is
        // centred exactly on (1530, 1530). It uses the shared circle mask, not one from the
        // layout's own folder.
        cells.add(point(838, 838));
        cells.add(point(2222, 838));
        cells.add(point(2222, 2222));
        cells.add(point(838, 2222));
        area = new TemplatePolygon(cells, 10, margin, horizontalMargin, "template/mask/mask_circle.png", context);
        area.setAdjustable(false);
        areas.add(area);


        template = createTemplate("g5_n_1", PurchasableItem.Mode.TITLE,
                "template/g5_n_1.png", areas, borderWidth, position, margin);
        templateList.add(template);

        position++;
        areas = new ArrayList<>();

        cells = new ArrayList<>();
        // g5_n_2 is laid out on the 1024 design grid: four trapezoids around a centre square from
        // 256 to 768. scaledPoint maps those to 765 and 2295, so the centre is 1530 a side and
        // each trapezoid is 765 deep. Top, left, right, bottom and centre are added in that order.
        cells.add(scaledPoint(0, 0));
        cells.add(scaledPoint(1024, 0));
        cells.add(scaledPoint(768, 256));
        cells.add(scaledPoint(256, 256));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));


        cells = new ArrayList<>();
        cells.add(scaledPoint(0, 0));
        cells.add(scaledPoint(256, 256));
        cells.add(scaledPoint(256, 768));
        cells.add(scaledPoint(0, 1024));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(scaledPoint(1024, 0));
        cells.add(scaledPoint(1024, 1024));
        cells.add(scaledPoint(768, 768));
        cells.add(scaledPoint(768, 256));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(scaledPoint(256, 768));
        cells.add(scaledPoint(768, 768));
        cells.add(scaledPoint(1024, 1024));
        cells.add(scaledPoint(0, 1024));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        // The centre square has no mask and is not marked unadjustable, unlike the overlay squares
        // of g5_n_0, g5_n_3 and g5_n_1. It shares its edges with the trapezoids instead of lying
        // over them.
        cells.add(scaledPoint(256, 256));
        cells.add(scaledPoint(768, 256));
        cells.add(scaledPoint(768, 768));
        cells.add(scaledPoint(256, 768));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        template = createTemplate("g5_n_2", PurchasableItem.Mode.TITLE,
                "template/g5_n_2.png", areas, borderWidth, position, margin);
        templateList.add(template);

        position++;
        areas = new ArrayList<>();

        // g5_10 has three 1020-wide columns divided at x = 1020 and 2040. The left column spans
        // the full height, and the middle and right ones are each cut at y = 1530.
        cells = new ArrayList<>();
        cells.add(point(0, 0));
        cells.add(createCell(1020, 0, 1, 0));
        cells.add(createCell(1020, 3060, 1, 0));
        cells.add(point(0, 3060));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(1020, 0, 1, 0));
        cells.add(createCell(2040, 0, 2, 0));
        // The middle column's cut is row 1 and the right column's cut is row 2. So the vertex
        // (2040, 1530) is built as (2, 1) here and as (2, 2) in the right column's areas. Moving
        // that point means changing its coordinates in all four areas that list it.
        cells.add(createCell(2040, 1530, 2, 1));
        cells.add(createCell(1020, 1530, 1, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(1020, 1530, 1, 1));
        cells.add(createCell(2040, 1530, 2, 1));
        cells.add(createCell(2040, 3060, 2, 0));
        cells.add(createCell(1020, 3060, 1, 0));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(2040, 0, 2, 0));
        cells.add(point(3060, 0));
        cells.add(createCell(3060, 1530, 0, 2));
        cells.add(createCell(2040, 1530, 2, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(2040, 1530, 2, 2));
        cells.add(createCell(3060, 1530, 0, 2));
        cells.add(point(3060, 3060));
        cells.add(createCell(2040, 3060, 2, 0));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        template = createTemplate("g5_10", PurchasableItem.Mode.TITLE,
                "template/g5_10.png", areas, borderWidth, position, margin);
        templateList.add(template);


        position++;
        areas = new ArrayList<>();

        // g5_16 is a top row and a middle row, each 1020 high and halved at x = 1530, over a
        // full-width bottom band from 2040 to 3060. The top row's divider is column 1 and the
        // middle row's is column 2, so (1530, 1020) appears as (1, 1) in the top areas and as (2,
        // 1) in the middle ones.
        cells = new ArrayList<>();
        cells.add(point(0, 0));
        cells.add(createCell(1530, 0, 1, 0));
        cells.add(createCell(1530, 1020, 1, 1));
        cells.add(createCell(0, 1020, 0, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(1530, 0, 1, 0));
        cells.add(point(3060, 0));
        cells.add(createCell(3060, 1020, 0, 1));
        cells.add(createCell(1530, 1020, 1, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(0, 1020, 0, 1));
        cells.add(createCell(1530, 1020, 2, 1));
        cells.add(createCell(1530, 2040, 2, 2));
        cells.add(createCell(0, 2040, 0, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(1530, 1020, 2, 1));
        cells.add(createCell(3060, 1020, 0, 1));
        cells.add(createCell(3060, 2040, 0, 2));
        cells.add(createCell(1530, 2040, 2, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(0, 2040, 0, 2));
        cells.add(createCell(3060, 2040, 0, 2));
        cells.add(point(3060, 3060));
        cells.add(point(0, 3060));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));
        template = createTemplate("g5_16", PurchasableItem.Mode.TITLE,
                "template/g5_16.png", areas, borderWidth, position, margin);
        templateList.add(template);

        position++;
        areas = new ArrayList<>();

        // g5_5 is a 2040 square at the top left with a 1020×2040 strip beside it, then a bottom
        // row 1020 high split at x = 1020 and 2040 into three 1020 squares. The top divider is
        // column 1 and the bottom ones are columns 2 and 3, so (2040, 2040) is (1, 1) above and
        // (3, 1) below.
        cells = new ArrayList<>();
        cells.add(point(0, 0));
        cells.add(createCell(2040, 0, 1, 0));
        cells.add(createCell(2040, 2040, 1, 1));
        cells.add(createCell(0, 2040, 0, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(2040, 0, 1, 0));
        cells.add(point(3060, 0));
        cells.add(createCell(3060, 2040, 0, 1));
        cells.add(createCell(2040, 2040, 1, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(0, 2040, 0, 1));
        cells.add(createCell(1020, 2040, 2, 1));
        cells.add(createCell(1020, 3060, 2, 0));
        cells.add(point(0, 3060));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(1020, 2040, 2, 1));
        cells.add(createCell(2040, 2040, 3, 1));
        cells.add(createCell(2040, 3060, 3, 0));
        cells.add(createCell(1020, 3060, 2, 0));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(2040, 2040, 3, 1));
        cells.add(createCell(3060, 2040, 0, 1));
        cells.add(point(3060, 3060));
        cells.add(createCell(2040, 3060, 3, 0));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));
        template = createTemplate("g5_5", PurchasableItem.Mode.TITLE,
                "template/g5_5.png", areas, borderWidth, position, margin);
        templateList.add(template);

        position++;
        areas = new ArrayList<>();

        // g5_6 is a 2040-wide column on the left covering the full height, and a 1020-wide column
        // on the right cut at y = 765, 1530 and 2295 (rows 1 to 3) into four 765-high areas. The
        // left area has only its four corners, so its right edge passes the right column's cut
        // points without sharing them as vertices.
        cells = new ArrayList<>();
        cells.add(point(0, 0));
        cells.add(createCell(2040, 0, 1, 0));
        cells.add(createCell(2040, 3060, 1, 0));
        cells.add(point(0, 3060));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(2040, 0, 1, 0));
        cells.add(point(3060, 0));
        cells.add(createCell(3060, 765, 0, 1));
        cells.add(createCell(2040, 765, 1, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(2040, 765, 1, 1));
        cells.add(createCell(3060, 765, 0, 1));
        cells.add(createCell(3060, 1530, 0, 2));
        cells.add(createCell(2040, 1530, 1, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));


        cells = new ArrayList<>();
        cells.add(createCell(2040, 1530, 1, 2));
        cells.add(createCell(3060, 1530, 0, 2));
        cells.add(createCell(3060, 2295, 0, 3));
        cells.add(createCell(2040, 2295, 1, 3));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(2040, 2295, 1, 3));
        cells.add(createCell(3060, 2295, 0, 3));
        cells.add(point(3060, 3060));
        cells.add(createCell(2040, 3060, 1, 0));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));
        template = createTemplate("g5_6", PurchasableItem.Mode.TITLE,
                "template/g5_6.png", areas, borderWidth, position, margin);
        templateList.add(template);

        position++;
        areas = new ArrayList<>();

        // g5_3 is a top row split at x = 1020, a full-width middle band from 1020 to 2040, and a
        // bottom row split at x = 2040, giving 2 + 1 + 2 areas. The two vertical cuts are columns
        // 1 and 2.
        cells = new ArrayList<>();
        cells.add(point(0, 0));
        cells.add(createCell(1020, 0, 1, 0));
        cells.add(createCell(1020, 1020, 1, 1));
        cells.add(createCell(0, 1020, 0, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(1020, 0, 1, 0));
        cells.add(point(3060, 0));
        cells.add(createCell(3060, 1020, 0, 1));
        cells.add(createCell(1020, 1020, 1, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(0, 1020, 0, 1));
        cells.add(createCell(3060, 1020, 0, 1));
        cells.add(createCell(3060, 2040, 0, 2));
        cells.add(createCell(0, 2040, 0, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(0, 2040, 0, 2));
        cells.add(createCell(2040, 2040, 2, 2));
        cells.add(createCell(2040, 3060, 2, 0));
        cells.add(point(0, 3060));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(2040, 2040, 2, 2));
        cells.add(createCell(3060, 2040, 0, 2));
        cells.add(point(3060, 3060));
        cells.add(createCell(2040, 3060, 2, 0));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        template = createTemplate("g5_3", PurchasableItem.Mode.TITLE,
                "template/g5_3.png", areas, borderWidth, position, margin);
        templateList.add(template);

        position++;
        areas = new ArrayList<>();

        // g5_7 is a 2040 square in the top left, with the 1020-wide strip to its right cut at y =
        // 1020 (row 2) into two squares. Below is a bottom row 1020 high, split at x = 1020
        // (column 2). The bottom-right area's top edge runs straight from (1020, 2040) to (3060,
        // 2040), past the square's corner at x = 2040, which is not one of its vertices.
        cells = new ArrayList<>();
        cells.add(point(0, 0));
        cells.add(createCell(2040, 0, 1, 0));
        cells.add(createCell(2040, 2040, 1, 1));
        cells.add(createCell(0, 2040, 0, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(2040, 0, 1, 0));
        cells.add(point(3060, 0));
        cells.add(createCell(3060, 1020, 0, 2));
        cells.add(createCell(2040, 1020, 1, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(2040, 1020, 1, 2));
        cells.add(createCell(3060, 1020, 0, 2));
        cells.add(createCell(3060, 2040, 0, 1));
        cells.add(createCell(2040, 2040, 1, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(0, 2040, 0, 1));
        cells.add(createCell(1020, 2040, 2, 1));
        cells.add(createCell(1020, 3060, 2, 0));
        cells.add(point(0, 3060));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(1020, 2040, 2, 1));
        cells.add(createCell(3060, 2040, 0, 1));
        cells.add(point(3060, 3060));
        cells.add(createCell(1020, 3060, 2, 0));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        template = createTemplate("g5_7", PurchasableItem.Mode.TITLE,
                "template/g5_7.png", areas, borderWidth, position, margin);
        templateList.add(template);

        position++;
        areas = new ArrayList<>();

        // g5_15 is a 1020-wide left column cut at y = 2040 (row 1), and a top strip to its right
        // cut at x = 2040 (column 2) into two 1020 squares. A 2040 square from (1020, 1020) fills
        // the bottom right.
        cells = new ArrayList<>();
        cells.add(point(0, 0));
        cells.add(createCell(1020, 0, 1, 0));
        cells.add(createCell(1020, 2040, 1, 1));
        cells.add(createCell(0, 2040, 0, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(0, 2040, 0, 1));
        cells.add(createCell(1020, 2040, 1, 1));
        cells.add(createCell(1020, 3060, 1, 0));
        cells.add(point(0, 3060));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(1020, 0, 1, 0));
        cells.add(createCell(2040, 0, 2, 0));
        cells.add(createCell(2040, 1020, 2, 2));
        cells.add(createCell(1020, 1020, 1, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(2040, 0, 2, 0));
        cells.add(point(3060, 0));
        cells.add(createCell(3060, 1020, 0, 2));
        cells.add(createCell(2040, 1020, 2, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(1020, 1020, 1, 2));
        cells.add(createCell(3060, 1020, 0, 2));
        cells.add(point(3060, 3060));
        cells.add(createCell(1020, 3060, 1, 0));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        template = createTemplate("g5_15", PurchasableItem.Mode.TITLE,
                "template/g5_15.png", areas, borderWidth, position, margin);
        templateList.add(template);

        position++;
        areas = new ArrayList<>();

        // g5_25 has a top row 1167 high split at x = 1105. Below it is a 1891-wide area on the
        // left, and the remaining 1169-wide column is cut at y = 2113 into two areas about 946 and
        // 947 high.
        cells = new ArrayList<>();
        cells.add(point(0, 0));
        cells.add(createCell(1105, 0, 1, 0));
        cells.add(createCell(1105, 1167, 1, 1));
        cells.add(createCell(0, 1167, 0, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(1105, 0, 1, 0));
        // The corners (3060, 0) and (0, 3060) go through createCell with index pair (0, 0), not
        // through point(). The other corners of this layout use point(), and the coordinates come
        // out the same either way.
        cells.add(createCell(3060, 0, 0, 0));
        cells.add(createCell(3060, 1167, 0, 1));
        cells.add(createCell(1105, 1167, 1, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(0, 1167, 0, 1));
        cells.add(createCell(1891, 1167, 2, 1));
        cells.add(createCell(1891, 3060, 2, 0));
        cells.add(createCell(0, 3060, 0, 0));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(1891, 1167, 2, 1));
        cells.add(createCell(3060, 1167, 0, 1));
        cells.add(createCell(3060, 2113, 0, 2));
        cells.add(createCell(1891, 2113, 2, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(1891, 2113, 2, 2));
        cells.add(createCell(3060, 2113, 0, 2));
        cells.add(point(3060, 3060));
        cells.add(createCell(1891, 3060, 2, 0));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        template = createTemplate("g5_25", PurchasableItem.Mode.TITLE,
                "template/g5_25.png", areas, borderWidth, position, margin);
        templateList.add(template);

        position++;
        areas = new ArrayList<>();

        // g5_17 is a top band 936 high and a middle row from 936 to 2081, split at x = 1022 and
        // 2055 into areas 1022, 1033 and 1005 wide. A bottom band 979 high lies below.
        cells = new ArrayList<>();
        cells.add(point(0, 0));
        cells.add(createCell(3060, 0, 0, 0));
        cells.add(createCell(3060, 936, 0, 1));
        cells.add(createCell(0, 936, 0, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(0, 936, 0, 1));
        cells.add(createCell(1022, 936, 1, 1));
        cells.add(createCell(1022, 2081, 1, 2));
        cells.add(createCell(0, 2081, 0, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(1022, 936, 1, 1));
        cells.add(createCell(2055, 936, 2, 1));
        cells.add(createCell(2055, 2081, 2, 2));
        cells.add(createCell(1022, 2081, 1, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(2055, 936, 2, 1));
        cells.add(createCell(3060, 936, 0, 1));
        cells.add(createCell(3060, 2081, 0, 2));
        cells.add(createCell(2055, 2081, 2, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(0, 2081, 0, 2));
        cells.add(createCell(3060, 2081, 0, 2));
        cells.add(point(3060, 3060));
        cells.add(createCell(0, 3060, 0, 0));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        template = createTemplate("g5_17", PurchasableItem.Mode.TITLE,
                "template/g5_17.png", areas, borderWidth, position, margin);
        templateList.add(template);

        position++;
        areas = new ArrayList<>();

        // Like g5_3, g5_18 is a 2 + 1 + 2 stack of 1020-high rows, but both cuts are slanted. The
        // top cut runs from (1970, 0) down to (1689, 1020), and the bottom one from (1346, 2040)
        // down to (1053, 3060), so each leans left going down.
        cells = new ArrayList<>();
        cells.add(point(0, 0));
        cells.add(createCell(1970, 0, 1, 0));
        cells.add(createCell(1689, 1020, 1, 1));
        cells.add(createCell(0, 1020, 0, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(1970, 0, 1, 0));
        cells.add(point(3060, 0));
        cells.add(createCell(3060, 1020, 0, 1));
        cells.add(createCell(1689, 1020, 1, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(0, 1020, 0, 1));
        cells.add(createCell(3060, 1020, 0, 1));
        cells.add(createCell(3060, 2040, 0, 2));
        cells.add(createCell(0, 2040, 0, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(0, 2040, 0, 2));
        cells.add(createCell(1346, 2040, 2, 2));
        cells.add(createCell(1053, 3060, 2, 0));
        cells.add(point(0, 3060));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(1346, 2040, 2, 2));
        cells.add(createCell(3060, 2040, 0, 2));
        cells.add(point(3060, 3060));
        cells.add(createCell(1053, 3060, 2, 0));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        template = createTemplate("g5_18", PurchasableItem.Mode.TITLE,
                "template/g5_18.png", areas, borderWidth, position, margin);
        templateList.add(template);

        position++;
        areas = new ArrayList<>();

        // g5_19 has three stacked bands whose boundaries tilt. The upper boundary runs from (0,
        // 1169) to (3060, 870) and the lower from (0, 1932) to (3060, 2230), and the middle band
        // is cut at x = 986 and 1998. Every vertex here uses column index 0, and the upper and
        // lower boundaries are rows 1 and 2.
        cells = new ArrayList<>();
        cells.add(point(0, 0));
        cells.add(createCell(3060, 0, 0, 0));
        cells.add(createCell(3060, 870, 0, 1));
        cells.add(createCell(0, 1169, 0, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(0, 1169, 0, 1));
        // The cut points sit within two units of the straight boundary lines. On the upper line
        // the slope is -299/3060, so x = 986 gives 1169 - 96.3 = 1072.7 (stored 1073), and x =
        // 1998 gives 973.8 (stored 975). On the lower line, x = 1998 gives 2126.6 (stored 2126).
        // Changing an end point of a boundary means recomputing these middle points too.
        cells.add(createCell(986, 1073, 0, 1));
        cells.add(createCell(986, 2028, 0, 2));
        cells.add(createCell(0, 1932, 0, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));


        cells = new ArrayList<>();
        cells.add(createCell(986, 1073, 0, 1));
        cells.add(createCell(1998, 975, 0, 1));
        cells.add(createCell(1998, 2126, 0, 2));
        cells.add(createCell(986, 2028, 0, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));


        cells = new ArrayList<>();
        cells.add(createCell(1998, 975, 0, 1));
        cells.add(createCell(3060, 870, 0, 1));
        cells.add(createCell(3060, 2230, 0, 2));
        cells.add(createCell(1998, 2126, 0, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(0, 1932, 0, 2));
        cells.add(createCell(3060, 2230, 0, 2));
        cells.add(point(3060, 3060));
        cells.add(createCell(0, 3060, 0, 0));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        template = createTemplate("g5_19", PurchasableItem.Mode.TITLE,
                "template/g5_19.png", areas, borderWidth, position, margin);
        templateList.add(template);

        position++;
        areas = new ArrayList<>();

        // g5_20 tilts the other way from g5_19. The upper boundary runs from (0, 829) to (3060,
        // 1126), the lower from (0, 2188) to (3060, 1889), and the middle band is cut at x = 1058
        // and 2070. The cut points again lie within two units of those lines; for example, 829 +
        // 1058 × 297 / 3060 = 931.7 against the stored 933.
        cells = new ArrayList<>();
        cells.add(point(0, 0));
        cells.add(createCell(3060, 0, 0, 0));
        cells.add(createCell(3060, 1126, 0, 1));
        cells.add(createCell(0, 829, 0, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(0, 829, 0, 1));
        cells.add(createCell(1058, 933, 0, 1));
        cells.add(createCell(1058, 2084, 0, 2));
        cells.add(createCell(0, 2188, 0, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));


        cells = new ArrayList<>();
        cells.add(createCell(1058, 933, 0, 1));
        cells.add(createCell(2070, 1031, 0, 1));
        cells.add(createCell(2070, 1986, 0, 2));
        cells.add(createCell(1058, 2084, 0, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));


        cells = new ArrayList<>();
        cells.add(createCell(2070, 1031, 0, 1));
        cells.add(createCell(3060, 1126, 0, 1));
        cells.add(createCell(3060, 1889, 0, 2));
        cells.add(createCell(2070, 1986, 0, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(0, 2188, 0, 2));
        cells.add(createCell(3060, 1889, 0, 2));
        cells.add(point(3060, 3060));
        cells.add(createCell(0, 3060, 0, 0));

        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        template = createTemplate("g5_20", PurchasableItem.Mode.TITLE,
                "template/g5_20.png", areas, borderWidth, position, margin);
        templateList.add(template);


        position++;
        areas = new ArrayList<>();

        // g5_21 has a top row 1551 high cut by two slanted lines, (869, 0) to (1060, 1551) and
        // (2184, 0) to (1992, 1551). Its middle area narrows from 1315 at the top to 932 at the
        // bottom. The bottom row is cut by one slanted line from (1593, 1551) to (1324, 3060),
        // numbered column 3.
        cells = new ArrayList<>();
        cells.add(point(0, 0));
        cells.add(createCell(869, 0, 1, 0));
        cells.add(createCell(1060, 1551, 1, 1));
        cells.add(createCell(0, 1551, 0, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(869, 0, 1, 0));
        cells.add(createCell(2184, 0, 2, 0));
        cells.add(createCell(1992, 1551, 2, 1));
        cells.add(createCell(1060, 1551, 1, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));


        cells = new ArrayList<>();
        cells.add(createCell(2184, 0, 2, 0));
        cells.add(createCell(3060, 0, 0, 0));
        cells.add(createCell(3060, 1551, 0, 1));
        cells.add(createCell(1992, 1551, 2, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));


        cells = new ArrayList<>();
        cells.add(createCell(0, 1551, 0, 1));
        cells.add(createCell(1593, 1551, 3, 1));
        cells.add(createCell(1324, 3060, 3, 0));
        cells.add(createCell(0, 3060, 0, 0));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(1593, 1551, 3, 1));
        cells.add(createCell(3060, 1551, 0, 1));
        cells.add(point(3060, 3060));
        cells.add(createCell(1324, 3060, 3, 0));

        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        template = createTemplate("g5_21", PurchasableItem.Mode.TITLE,
                "template/g5_21.png", areas, borderWidth, position, margin);
        templateList.add(template);

        position++;
        areas = new ArrayList<>();

        // g5_22 uses point() only, so no vertex has an index pair. Four lines at 45 degrees cross
        // the square: x + y = 2224, x + y near 3895, and y - x and x - y near 835. Each corner
        // quadrilateral lies between two of these lines, giving a pinwheel around a centre
        // diamond.
        cells = new ArrayList<>();
        cells.add(point(0, 0));
        cells.add(point(2224, 0));
        cells.add(point(694, 1530));
        cells.add(point(0, 835));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(point(2224, 0));
        cells.add(point(3060, 0));
        cells.add(point(3060, 2224));
        cells.add(point(1530, 694));

        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));


        // The diamond's corners (1530, 694), (2365, 1530), (1530, 2365) and (694, 1530) are where
        // those lines cross, about 835 from the centre. Each quadrilateral's long edge runs along
        // one diamond side and on to the square's edge.
        cells = new ArrayList<>();
        cells.add(point(1530, 694));
        cells.add(point(2365, 1530));
        cells.add(point(1530, 2365));
        cells.add(point(694, 1530));

        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));


        cells = new ArrayList<>();
        cells.add(point(2365, 1530));
        cells.add(point(3060, 2224));
        cells.add(point(3060, 3060));
        cells.add(point(834, 3060));

        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(point(0, 835));
        cells.add(point(1530, 2365));
        cells.add(point(834, 3060));
        cells.add(point(0, 3060));

        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        template = createTemplate("g5_22", PurchasableItem.Mode.TITLE,
                "template/g5_22.png", areas, borderWidth, position, margin);
        templateList.add(template);

        position++;
        areas = new ArrayList<>();

        // g5_23 is a pinwheel around a 1129 square from 965 to 2094. A left column runs down to y
        // = 2094, a top strip from x = 965 to the right edge, a right column from y = 965 down,
        // and a bottom strip up to x = 2094. The divider at y = 965 is row 2 and the one at y =
        // 2094 is row 1, so row numbers do not run top to bottom here.
        cells = new ArrayList<>();
        cells.add(point(0, 0));
        cells.add(createCell(965, 0, 1, 0));
        cells.add(createCell(965, 2094, 1, 1));
        cells.add(createCell(0, 2094, 0, 1));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(965, 0, 1, 0));
        cells.add(point(3060, 0));
        cells.add(createCell(3060, 965, 0, 2));
        cells.add(createCell(965, 965, 1, 2));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));


        cells = new ArrayList<>();
        cells.add(createCell(965, 965, 1, 2));
        cells.add(createCell(2094, 965, 2, 2));
        cells.add(createCell(2094, 2094, 2, 1));
        cells.add(createCell(965, 2094, 1, 1));

        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));


        cells = new ArrayList<>();
        cells.add(createCell(2094, 965, 2, 2));
        cells.add(createCell(3060, 965, 0, 2));
        cells.add(point(3060, 3060));
        cells.add(createCell(2094, 3060, 2, 0));

        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(createCell(0, 2094, 0, 1));
        cells.add(createCell(2094, 2094, 2, 1));
        cells.add(createCell(2094, 3060, 2, 0));
        cells.add(point(0, 3060));

        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        template = createTemplate("g5_23", PurchasableItem.Mode.TITLE,
                "template/g5_23.png", areas, borderWidth, position, margin);
        templateList.add(template);

        position++;
        areas = new ArrayList<>();

        // g5_24 has four right-angled corner triangles with 1530-long legs, built with three
        // vertices each. A centre diamond has its corners at the midpoints of the square's sides.
        // Each triangle's long side is one side of the diamond, about 2164 long (1530 × √2).
        cells = new ArrayList<>();
        cells.add(point(0, 0));
        cells.add(point(1530, 0));
        cells.add(point(0, 1530));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(point(1530, 0));
        cells.add(point(3060, 0));
        cells.add(point(3060, 1530));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));


        cells = new ArrayList<>();
        cells.add(point(1530, 0));
        cells.add(point(3060, 1530));
        cells.add(point(1530, 3060));
        cells.add(point(0, 1530));

        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));


        cells = new ArrayList<>();
        cells.add(point(3060, 1530));
        cells.add(point(3060, 3060));
        cells.add(point(1530, 3060));

        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(point(0, 1530));
        cells.add(point(1530, 3060));
        cells.add(point(0, 3060));

        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        template = createTemplate("g5_24", PurchasableItem.Mode.TITLE,
                "template/g5_24.png", areas, borderWidth, position, margin);
        templateList.add(template);

        // One is added after the last increment, so the value returned is one past g5_24's counter
        // value.
        return position + 1;
    }

    /**
     * Appends 13 templates: g6_1, the hand-drawn g6_n_1 and g6_n_2, then the folder templates g6_4
     * to g6_13. The counter is increased before every template, including the first, and returned
     * as is, so an input of 62 yields 63 for g6_1 and returns 75. Only the two hand-drawn layouts
     * pass horizontalMargin and the counter on. The folder templates take just margin and
     * borderWidth.
     */
    public int addGroup6Templates(List<CollageTemplate> templateList, Context context,
            int horizontalMargin, int margin, int borderWidth, int position) {
        //-------------------------------------------------
        // group 6 start
        //-------------------------------------------------
        CollageTemplate template;
        List<TemplatePolygon> areas;
        List<CollagePoint> cells;
        // g6_1
        position++;
        // Folder templates take their name, an asset folder ending in a slash, 6 as the template
        // type, and the group's margin and borderWidth. The 1 and "2" arguments are the same for
        // every folder template in this class.
        template = createFolderTemplate("g6_1", "template/6/1/", 6, 1, "2", margin, borderWidth);
        templateList.add(template);

        // g6_n_1
        position++;
        // g6_n_1 is on the 1024 design grid: four corner pentagons, each a 1530 square quadrant
        // with its inner corner cut off along a diagonal. A centre diamond is split into two
        // triangles by the vertical line x = 512. Through scaledPoint, the cut points 150 and 874
        // become 448 and 2612, so the diamond's corners lie 448 in from the square's sides.
        areas = new ArrayList<>();
        cells = new ArrayList<>();
        cells.add(scaledPoint(0, 0));
        cells.add(scaledPoint(512, 0));
        cells.add(scaledPoint(512, 150));
        // The top-left pentagon is (0, 0), (1530, 0), (1530, 448), (448, 1530), (0, 1530) in
        // template units. Its diagonal edge is one side of the centre diamond.
        cells.add(scaledPoint(150, 512));
        cells.add(scaledPoint(0, 512));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(scaledPoint(512, 0));
        cells.add(scaledPoint(1024, 0));
        cells.add(scaledPoint(1024, 512));
        cells.add(scaledPoint(874, 512));
        cells.add(scaledPoint(512, 150));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(scaledPoint(0, 512));
        cells.add(scaledPoint(150, 512));
        cells.add(scaledPoint(512, 874));
        cells.add(scaledPoint(512, 1024));
        cells.add(scaledPoint(0, 1024));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(scaledPoint(874, 512));
        cells.add(scaledPoint(1024, 512));
        cells.add(scaledPoint(1024, 1024));
        cells.add(scaledPoint(512, 1024));
        cells.add(scaledPoint(512, 874));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        // The diamond's left and right halves share the edge from (512, 150) to (512, 874). Both
        // triangles are listed after the four corners.
        cells = new ArrayList<>();
        cells.add(scaledPoint(512, 150));
        cells.add(scaledPoint(512, 874));
        cells.add(scaledPoint(150, 512));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(scaledPoint(512, 150));
        cells.add(scaledPoint(874, 512));
        cells.add(scaledPoint(512, 874));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        // g6_n_1 and g6_n_2 go through createTemplate like the group 5 layouts, with a preview
        // image named after the template under template/.
        template = createTemplate("g6_n_1", PurchasableItem.Mode.TITLE,
                "template/g6_n_1.png", areas, borderWidth, position, margin);
        templateList.add(template);

        // g6_n_2
        position++;
        // g6_n_2 repeats g6_n_1's four corner pentagons exactly and differs only in the centre.
        // There the diamond is split by the horizontal line y = 512 into a top and a bottom
        // triangle.
        areas = new ArrayList<>();
        cells = new ArrayList<>();
        cells.add(scaledPoint(0, 0));
        cells.add(scaledPoint(512, 0));
        cells.add(scaledPoint(512, 150));
        cells.add(scaledPoint(150, 512));
        cells.add(scaledPoint(0, 512));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(scaledPoint(512, 0));
        cells.add(scaledPoint(1024, 0));
        cells.add(scaledPoint(1024, 512));
        cells.add(scaledPoint(874, 512));
        cells.add(scaledPoint(512, 150));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(scaledPoint(0, 512));
        cells.add(scaledPoint(150, 512));
        cells.add(scaledPoint(512, 874));
        cells.add(scaledPoint(512, 1024));
        cells.add(scaledPoint(0, 1024));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(scaledPoint(874, 512));
        cells.add(scaledPoint(1024, 512));
        cells.add(scaledPoint(1024, 1024));
        cells.add(scaledPoint(512, 1024));
        cells.add(scaledPoint(512, 874));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        // The top triangle is (512, 150), (874, 512), (150, 512). The bottom triangle shares its
        // edge along y = 512, which scales to 1530.
        cells = new ArrayList<>();
        cells.add(scaledPoint(512, 150));
        cells.add(scaledPoint(874, 512));
        cells.add(scaledPoint(150, 512));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        cells = new ArrayList<>();
        cells.add(scaledPoint(150, 512));
        cells.add(scaledPoint(874, 512));
        cells.add(scaledPoint(512, 874));
        areas.add(new TemplatePolygon(cells, 10, margin, horizontalMargin));

        template = createTemplate("g6_n_2", PurchasableItem.Mode.TITLE,
                "template/g6_n_2.png", areas, borderWidth, position, margin);
        templateList.add(template);

        // g6_4 - g6_13
        position++;
        // Each folder path is template/6/ plus the number in the template's name and a trailing
        // slash. createFolderTemplate appends file names directly to it, so the slash must stay.
        template = createFolderTemplate("g6_4", "template/6/4/", 6, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g6_5", "template/6/5/", 6, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g6_6", "template/6/6/", 6, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g6_7", "template/6/7/", 6, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g6_8", "template/6/8/", 6, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g6_9", "template/6/9/", 6, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g6_10", "template/6/10/", 6, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g6_11", "template/6/11/", 6, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g6_12", "template/6/12/", 6, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g6_13", "template/6/13/", 6, 1, "2", margin, borderWidth);
         templateList.add(template);

        //-------------------------------------------------
        // group 6 end
        //-------------------------------------------------
        return position;
    }

    /**
     * Appends the eleven folder templates g7_1 to g7_11, from template/7/1/ to template/7/11/, all
     * with template type 7. As in group 6, the counter steps before each template and is returned,
     * so an input of 75 returns 86. The templates are built from the name, folder, margin and
     * borderWidth.
     */
    public int addGroup7Templates(List<CollageTemplate> templateList, Context context,
            int horizontalMargin, int margin, int borderWidth, int position) {

        CollageTemplate template;
        //-------------------------------------------------
        // group 7 start
        //-------------------------------------------------

        position++;
        template = createFolderTemplate("g7_1", "template/7/1/", 7, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g7_2", "template/7/2/", 7, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g7_3", "template/7/3/", 7, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g7_4", "template/7/4/", 7, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g7_5", "template/7/5/", 7, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g7_6", "template/7/6/", 7, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g7_7", "template/7/7/", 7, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g7_8", "template/7/8/", 7, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g7_9", "template/7/9/", 7, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g7_10", "template/7/10/", 7, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g7_11", "template/7/11/", 7, 1, "2", margin, borderWidth);
         templateList.add(template);

        //-------------------------------------------------
        // group 7 end
        //-------------------------------------------------
        return position;
    }

    /**
     * Appends the ten folder templates g8_1 to g8_10, folders template/8/1/ to template/8/10/,
     * with template type 8. The counter steps before each one, so the returned value is the input
     * plus 10.
     */
    public int addGroup8Templates(List<CollageTemplate> templateList, Context context,
            int horizontalMargin, int margin, int borderWidth, int position) {
        CollageTemplate template;
        //-------------------------------------------------
        // group 8 start
        //-------------------------------------------------
        position++;
        template = createFolderTemplate("g8_1", "template/8/1/", 8, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g8_2", "template/8/2/", 8, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g8_3", "template/8/3/", 8, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g8_4", "template/8/4/", 8, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g8_5", "template/8/5/", 8, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g8_6", "template/8/6/", 8, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g8_7", "template/8/7/", 8, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g8_8", "template/8/8/", 8, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g8_9", "template/8/9/", 8, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g8_10", "template/8/10/", 8, 1, "2", margin, borderWidth);
         templateList.add(template);


        //-------------------------------------------------
        // group 8 end
        //-------------------------------------------------
        return position;
    }

    /**
     * Appends the eleven folder templates g9_1 to g9_11, folders template/9/1/ to template/9/11/,
     * with template type 9. The counter steps before each one, so the returned value is the input
     * plus 11.
     */
    public int addGroup9Templates(List<CollageTemplate> templateList, Context context,
            int horizontalMargin, int margin, int borderWidth, int position) {
        CollageTemplate template;
        //-------------------------------------------------
        // group 9 start
        //-------------------------------------------------
        position++;
        template = createFolderTemplate("g9_1", "template/9/1/", 9, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g9_2", "template/9/2/", 9, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g9_3", "template/9/3/", 9, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g9_4", "template/9/4/", 9, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g9_5", "template/9/5/", 9, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g9_6", "template/9/6/", 9, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g9_7", "template/9/7/", 9, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g9_8", "template/9/8/", 9, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g9_9", "template/9/9/", 9, 1, "2", margin, borderWidth);
         templateList.add(template);

        position++;
        template = createFolderTemplate("g9_10", "template/9/10/", 9, 1, "2", margin, borderWidth);
         templateList.add(template);


        position++;
        template = createFolderTemplate("g9_11", "template/9/11/", 9, 1, "2", margin, borderWidth);
        templateList.add(template);

        //-------------------------------------------------
        // group 9 end
        //-------------------------------------------------
        return position;
    }

    // Maps a point on the 1024-unit design grid onto the 3060-unit template space (3060 / 1024).
    protected CollagePoint scaledPoint(int x, int y) {
        CollagePoint cell = new CollagePoint();
        // This float literal rounds to exactly 3060 / 1024 = 2.98828125. The same factor is used
        // on both axes, so a square on the design grid stays square.
        // Worked numbers: 512 × 2.98828125 is exactly 1530 and 1024 gives 3060, so the design
        // grid's half and full sizes match the 1530 and 3060 used with point(). 256 gives 765 and
        // 768 gives 2295. 150 gives 448.24, which becomes 448 after adding 0.5 and truncating, and
        // 874 gives 2612. Adding 0.5 before the int cast rounds to nearest only for non-negative
        // inputs; a negative product would round toward zero.
        cell.setPoint(new Point((int) (x * 2.9882812f + 0.5f), (int) (y * 2.9882812f + 0.5f)));
        return cell;
    }

    /**
     * Keeps integer template coordinates unchanged for the non-negative values used here. x × 1.0f
     * is exact below 2^24, and adding 0.5 before the cast only drops the half again. A negative
     * input would change: -3 becomes -2.5 and truncates to -2. No column or row index is set, so
     * the point carries whatever indices CollagePoint starts with.
     */
    protected CollagePoint point(int x, int y) {
        CollagePoint cell = new CollagePoint();
        cell.setPoint(new Point((int) (x * 1.0f + 0.5f), (int) (y * 1.0f + 0.5f)));
        return cell;
    }

    /**
     * Builds a square hand-built template: the outer, inner and plain margin all take margin.
     * The asset path serves both as the asset name and as the image file name.
     */
    protected CollageTemplate createTemplate(
            String name,
            PurchasableItem.Mode purchaseType,
            String asset,
            List<TemplatePolygon> areas,
            int borderWidth,
            int position,
            int margin) {
        CollageTemplate template = new CollageTemplate();
        template.setName(name);
        template.setAssetName(asset);
        template.setSource(Resource.SourceType.ASSERT);
        template.setOuterMargin(margin);
        template.setInnerMargin(margin);
        // The areas list is passed on as built. The add methods start a new list right after, so
        // the list given here is not changed again by this class.
        template.setPolygons(areas);
        template.setBorderWidth(borderWidth);
        template.setMargin(margin);
        template.setImageFileName(asset);
        template.setImageType(Resource.SourceType.ASSERT);
        template.setPurchaseMode(purchaseType);

        return template;
    }

    /**
     * Besides the point, this stores the column index as the x index and the row index as the
     * y index. In every layout below, a vertex shared by neighbouring areas is created with the
     * same coordinates and the same index pair in each area that uses it. When a layout is edited,
     * all copies of a shared point must change together. In most layouts index 0 marks a
     * coordinate on the outer edge, and 1, 2 and 3 number the interior divider lines. g5_19 and
     * g5_20 are the exception: there every x index stays 0.
     */
    protected CollagePoint createCell(int x, int y, int columnIndex, int rowIndex) {
        CollagePoint cell = new CollagePoint();
        // The coordinates go straight into Point without point()'s float arithmetic. For the
        // integer inputs used here both give the same position, and only this helper also records
        // indices.
        cell.setPoint(new Point(x, y));
        cell.setColumnIndex(columnIndex);
        cell.setRowIndex(rowIndex);
        return cell;
    }

    /**
     * Builds a template that names an asset folder instead of carrying polygons. The folder path,
     * which must end in a slash, is joined with icon.png for the asset name and TemplateInfo.xml
     * for the info file, and imageCount becomes the template type. For "template/7/3/" this gives
     * "template/7/3/icon.png" and "template/7/3/TemplateInfo.xml". Unlike createTemplate, it sets
     * no image file, purchase mode or image type, and the context comes from the field, not a
     * parameter.
     */
    CollageTemplate createFolderTemplate(
            String templateName,
            String assetFolder,
            int imageCount,
            int icon,
            String version,
            int margin,
            int borderWidth) {
        CollageTemplate template = new CollageTemplate();
        // This is the instance field set by the constructor; createTemplate sets no context at
        // all.
        template.setContext(context);
        template.setName(templateName);
        template.setFolderPath(assetFolder);
        template.setSource(Resource.SourceType.ASSERT);
        template.setTemplateType(imageCount);
        template.setAssetName(assetFolder + "icon" + ".png");
        template.setInfoFileName(assetFolder + "TemplateInfo" + ".xml");
        // ImageSource.ASSERT is a different enum from the Resource.SourceType.ASSERT set as the
        // source above. Both are set on every folder template.
        template.setTemplateSource(ImageSource.ASSERT);

        // The same margin goes to the outer, inner and plain margin, as in createTemplate. No
        // polygons are set here, so a folder template's areas are not defined by this class.
        template.setOuterMargin(margin);
        template.setInnerMargin(margin);
        template.setBorderWidth(borderWidth);
        template.setMargin(margin);
        return template;
    }
}
