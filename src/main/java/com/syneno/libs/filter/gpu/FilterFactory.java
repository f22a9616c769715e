/*
 * Turns a GPUFilterType value into a ready GPUImageFilter, built fresh on every call. The result
 * is either one filter or a FilterGroup wrapping an ordered list of steps. One switch picks the
 * recipe, and most recipes mix filters that the FilterFactory2 helpers build from asset paths,
 * colour ints or class tokens with adjustment filters constructed directly from literal constants.
 * Each call starts with a new centre point, three zeroed float triples and an empty list, which
 * the chosen case changes and fills before returning, so no state carries from one call to the
 * next. Types without a case throw, and F51 alone leaves the switch to reach a trailing dat
 * recipe.
 */
package com.syneno.libs.filter.gpu;

import android.content.Context;
import android.graphics.PointF;

import com.syneno.instafilter.SaturationConverter;
import com.syneno.libs.filter.gpu.adjust.BrightnessFilter;
import com.syneno.libs.filter.gpu.adjust.ChannelAdjustFilter;
import com.syneno.libs.filter.gpu.adjust.ContrastFilter;
import com.syneno.libs.filter.gpu.adjust.ExposureFilter;
import com.syneno.libs.filter.gpu.adjust.GammaFilter;
import com.syneno.libs.filter.gpu.adjust.GaussianBlurFilter;
import com.syneno.libs.filter.gpu.adjust.HighlightShadowFilter;
import com.syneno.libs.filter.gpu.adjust.HueFilter;
import com.syneno.libs.filter.gpu.adjust.RGBFilter;
import com.syneno.libs.filter.gpu.adjust.SaturationFilter;
import com.syneno.libs.filter.gpu.adjust.SharpenFilter;
import com.syneno.libs.filter.gpu.adjust.SoftLightFilter;
import com.syneno.libs.filter.gpu.adjust.VibranceFilter;
import com.syneno.libs.filter.gpu.adjust.WhiteBalanceFilter;
import com.syneno.libs.filter.gpu.basic.Abao2Filter;
import com.syneno.libs.filter.gpu.basic.ColorInvertFilter;
import com.syneno.libs.filter.gpu.basic.ColorTintFilter;
import com.syneno.libs.filter.gpu.basic.ConvolutionFilter;
import com.syneno.libs.filter.gpu.basic.EmbossFilter;
import com.syneno.libs.filter.gpu.basic.IdentityFilter;
import com.syneno.libs.filter.gpu.basic.LomoToneFilter;
import com.syneno.libs.filter.gpu.basic.MonochromeFilter;
import com.syneno.libs.filter.gpu.basic.OpacityFilter;
import com.syneno.libs.filter.gpu.basic.PixelationFilter;
import com.syneno.libs.filter.gpu.basic.PosterizeFilter;
import com.syneno.libs.filter.gpu.basic.SepiaFilter;
import com.syneno.libs.filter.gpu.basic.SobelEdgeDetectionFilter;
import com.syneno.libs.filter.gpu.basic.TextureLookupFilter;
import com.syneno.libs.filter.gpu.basic.ToneCurveFilter;
import com.syneno.libs.filter.gpu.basic.ToneCurveMapFilter;
import com.syneno.libs.filter.gpu.blend.AddBlendFilter;
import com.syneno.libs.filter.gpu.blend.ChromaKeyBlendFilter;
import com.syneno.libs.filter.gpu.blend.ColorBlendFilter;
import com.syneno.libs.filter.gpu.blend.ColorBurnBlendFilter;
import com.syneno.libs.filter.gpu.blend.ColorDodgeBlendFilter;
import com.syneno.libs.filter.gpu.blend.DarkenBlendFilter;
import com.syneno.libs.filter.gpu.blend.DifferenceBlendFilter;
import com.syneno.libs.filter.gpu.blend.DissolveBlendFilter;
import com.syneno.libs.filter.gpu.blend.DivideBlendFilter;
import com.syneno.libs.filter.gpu.blend.ExclusionBlendFilter;
import com.syneno.libs.filter.gpu.blend.HardLightBlendFilter;
import com.syneno.libs.filter.gpu.blend.HueBlendFilter;
import com.syneno.libs.filter.gpu.blend.LightenBlendFilter;
import com.syneno.libs.filter.gpu.blend.LinearBurnBlendFilter;
import com.syneno.libs.filter.gpu.blend.LuminosityBlendFilter;
import com.syneno.libs.filter.gpu.blend.MapBlendFilter;
import com.syneno.libs.filter.gpu.blend.MapSelfBlendFilter;
import com.syneno.libs.filter.gpu.blend.MultiplyBlendFilter;
import com.syneno.libs.filter.gpu.blend.NormalBlendFilter;
import com.syneno.libs.filter.gpu.blend.OverlayBlendFilter;
import com.syneno.libs.filter.gpu.blend.SaturationBlendFilter;
import com.syneno.libs.filter.gpu.blend.ScreenBlendFilter;
import com.syneno.libs.filter.gpu.blend.SoftLightBlendFilter;
import com.syneno.libs.filter.gpu.blend.SourceOverBlendFilter;
import com.syneno.libs.filter.gpu.blend.SubtractBlendFilter;
import com.syneno.libs.filter.gpu.curve.IntensityCurveFilter;
import com.syneno.libs.filter.gpu.fade.FadeBeautifullyFilter;
import com.syneno.libs.filter.gpu.fade.FadeCoolHazeFilter;
import com.syneno.libs.filter.gpu.father.FilterGroup;
import com.syneno.libs.filter.gpu.father.GPUImageFilter;
import com.syneno.libs.filter.gpu.film.Film18Filter;
import com.syneno.libs.filter.gpu.film.FilmBVolFilter;
import com.syneno.libs.filter.gpu.film.FilmCarinaFilter;
import com.syneno.libs.filter.gpu.film.FilmClassicBlueFilter;
import com.syneno.libs.filter.gpu.film.FilmCoolBreezeFilter;
import com.syneno.libs.filter.gpu.film.FilmCoolerFilter;
import com.syneno.libs.filter.gpu.film.FilmCp12Filter;
import com.syneno.libs.filter.gpu.film.FilmFreeSpiritFilter;
import com.syneno.libs.filter.gpu.film.FilmNightFate3Filter;
import com.syneno.libs.filter.gpu.film.FilmPaprikaFilter;
import com.syneno.libs.filter.gpu.film.FilmPremium31Filter;
import com.syneno.libs.filter.gpu.film.FilmRendezvousFilter;
import com.syneno.libs.filter.gpu.food.FoodAdjustToneCoolShadowsFilter;
import com.syneno.libs.filter.gpu.food.FoodCaliFilter;
import com.syneno.libs.filter.gpu.food.FoodIceFilter;
import com.syneno.libs.filter.gpu.retro.Retro17Filter;
import com.syneno.libs.filter.gpu.retro.RetroCVol8Filter;
import com.syneno.libs.filter.gpu.retro.RetroChestnutBrownFilter;
import com.syneno.libs.filter.gpu.retro.RetroDelicateBrownFilter;
import com.syneno.libs.filter.gpu.retro.RetroPremiumFilter;
import com.syneno.libs.filter.gpu.retro.RetroVintageFilter;
import com.syneno.libs.filter.gpu.scene.LowSaturationFilter;
import com.syneno.libs.filter.gpu.scene.SceneLevelsFilter;
import com.syneno.libs.filter.gpu.season.AutumnGentleFilter;
import com.syneno.libs.filter.gpu.season.AutumnPremiumFilter;
import com.syneno.libs.filter.gpu.season.SpringBlossomFilter;
import com.syneno.libs.filter.gpu.season.SpringGloriousBabyFilter;
import com.syneno.libs.filter.gpu.season.SpringLightFilter;
import com.syneno.libs.filter.gpu.season.SummerDayFilter;
import com.syneno.libs.filter.gpu.season.SummerIndianFilter;
import com.syneno.libs.filter.gpu.season.WinterIcedFilter;
import com.syneno.libs.filter.gpu.season.WinterSnappyBabyFilter;
import com.syneno.libs.filter.gpu.season.WinterSoftBrownFilter;
import com.syneno.libs.filter.gpu.sweet.SweetPremiumFilter;
import com.syneno.libs.filter.gpu.sweet.SweetRomanceFilter;
import com.syneno.libs.filter.gpu.sweet.SweetRustyTintFilter;
import com.syneno.libs.filter.gpu.sweet.SweetSoCoolFilter;
import com.syneno.libs.filter.gpu.tone.ColorBalanceFilter;
import com.syneno.libs.filter.gpu.tone.GlowFilter;
import com.syneno.libs.filter.gpu.value.ValueConverter;
import com.syneno.libs.filter.gpu.vignette.ColorVignetteFilter;
import com.syneno.libs.filter.gpu.vignette.DatVignetteFilter;
import com.syneno.libs.filter.gpu.vignette.LensVignetteFilter;
import com.syneno.libs.filter.gpu.vignette.RadialBlurFilter;
import com.syneno.libs.filter.gpu.vignette.VignetteBrightnessFilter;
import com.syneno.libs.filter.gpu.vignette.VignetteColorInvertFilter;
import com.syneno.libs.filter.gpu.vignette.VignetteContrastFilter;
import com.syneno.libs.filter.gpu.vignette.VignetteExposureFilter;
import com.syneno.libs.filter.gpu.vignette.VignetteFilter;
import com.syneno.libs.filter.gpu.vignette.VignetteGammaFilter;
import com.syneno.libs.filter.gpu.vignette.VignetteGaussianBlurFilter;
import com.syneno.libs.filter.gpu.vignette.VignetteGrayscaleFilter;
import com.syneno.libs.filter.gpu.vignette.VignetteHueFilter;
import com.syneno.libs.filter.gpu.vignette.VignetteSharpnessFilter;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Has no fields and a single static method, so callers never need an instance. All working state
 * is local to createFilter.
 */
public class FilterFactory {

    /**
     * Keeps no cache: every case calls constructors or helpers anew, so two calls with the same
     * type never share the objects this method creates. Whether the result is a bare filter or a
     * FilterGroup is decided case by case, even within one family, so callers must not assume
     * either shape. The context is passed on to each FilterFactory2 helper, and DAT_LOMO uses it
     * directly to open assets.
     */
    public static GPUImageFilter createFilter(final Context context, final GPUFilterType type) {
        // One point is shared by every centred filter a case builds, starting at (0.5, 0.5). Cases
        // such as AMARO, WILLOW and BWRetro overwrite x and y, and each does so before the first
        // filter receives the point. That way every filter in the recipe sees the moved centre
        // whether or not it copies the point. Because the object is new per call, a moved centre
        // never leaks into a later call.
        PointF centerPoint = new PointF();
        centerPoint.x = 0.5f;
        centerPoint.y = 0.5f;
        // v1, v2 and v3 are scratch triples for ColorBalanceFilter. They are zeroed on every call,
        // so a case writes only the entries it wants non-zero and the rest stay 0; LOMO28, for
        // example, sets four of the nine values. Several cases rewrite them between constructions,
        // which yields distinct balances only if each ColorBalanceFilter reads or copies the
        // arrays when it is built.
        float v1[] = {0f, 0f, 0f};
        float v2[] = {0f, 0f, 0f};
        float v3[] = {0f, 0f, 0f};
        // Collects a multi-step recipe's steps in order before FilterGroup wraps them. Every case
        // that adds to it returns within the same case, so one group never mixes steps from two
        // recipes. COM_FILTER_GROUP builds its own list instead.
        List<GPUImageFilter> filters = new LinkedList<>();
        // The whole switch is one scope. Locals declared in one case are visible in every later
        // case but start unassigned there: centerPoint1 and centerPoint2 (MAYFAIR), adjuster
        // (LOMO4), colorFilter2 (LOMO12) and channelLevels (SWEET_CERULEAN_BLUE). Later cases
        // assign them before use. Deleting or moving a declaring case stops the later ones from
        // compiling. A null type throws NullPointerException here, before any case runs.
        switch (type) {
            // Wraps a single tone-curve-map filter built from a JPEG asset in a group. Note the
            // argument order of createFilterFromAsset, path before class, which is the reverse of
            // createFilterWithAsset used by the OLD_BK cases.
            case TEST:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/test/Fotor_yj.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case NOFILTER:
                // Returns an IdentityFilter directly rather than a group, so choosing no filter
                // still hands the caller a non-null filter object.
                return new IdentityFilter();
            // F1 to F50 load filter/aN.acv, where N is the case number. Each returns the LUT
            // filter itself, not a group.
            case F1:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a1.acv");
            case F2:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a2.acv");
            case F3:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a3.acv");
            case F4:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a4.acv");
            case F5:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a5.acv");
            case F6:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a6.acv");
            case F7:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a7.acv");
            case F8:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a8.acv");
            case F9:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a9.acv");
            case F10:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a10.acv");
            case F11:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a11.acv");
            case F12:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a12.acv");
            case F13:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a13.acv");
            case F14:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a14.acv");
            case F15:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a15.acv");
            case F16:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a16.acv");
            case F17:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a17.acv");
            case F18:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a18.acv");
            case F19:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a19.acv");
            case F20:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a20.acv");
            case F21:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a21.acv");
            case F22:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a22.acv");
            case F23:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a23.acv");
            case F24:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a24.acv");
            case F25:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a25.acv");
            case F26:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a26.acv");
            case F27:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a27.acv");
            case F28:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a28.acv");
            case F29:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a29.acv");
            case F30:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a30.acv");
            case F31:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a31.acv");
            case F32:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a32.acv");
            case F33:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a33.acv");
            case F34:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a34.acv");
            case F35:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a35.acv");
            case F36:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a36.acv");
            case F37:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a37.acv");
            case F38:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a38.acv");
            case F39:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a39.acv");
            case F40:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a40.acv");
            case F41:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a41.acv");
            case F42:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a42.acv");
            case F43:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a43.acv");
            case F44:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a44.acv");
            case F45:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a45.acv");
            case F46:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a46.acv");
            case F47:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a47.acv");
            case F48:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a48.acv");
            case F49:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a49.acv");
            case F50:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/a50.acv");
            // This break is what sends F51 to d1.dat. If it became a return, every case would end
            // in a return or the default throw, the statement after the switch would be
            // unreachable, and Java would reject the method at compile time.
            case F51:
                break;
            case F52:
                // F52 to F94 load filter/dN.dat with N equal to the case number minus 50: F52
                // gives d2.dat, F60 gives d10.dat and F94 gives d44.dat. With F51 reaching d1.dat
                // through the tail, the dat series covers d1 to d44 without a gap. Like F1–F50,
                // each returns the helper's result unwrapped.
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d2.dat");
            case F53:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d3.dat");
            case F54:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d4.dat");
            case F55:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d5.dat");
            case F56:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d6.dat");
            case F57:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d7.dat");
            case F58:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d8.dat");
            case F59:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d9.dat");
            case F60:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d10.dat");
            case F61:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d11.dat");
            case F62:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d12.dat");
            case F63:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d13.dat");
            case F64:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d14.dat");
            case F65:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d15.dat");
            case F66:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d16.dat");
            case F67:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d17.dat");
            case F68:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d18.dat");
            case F69:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d19.dat");
            case F70:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d20.dat");
            case F71:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d21.dat");
            case F72:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d22.dat");
            case F73:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d23.dat");
            case F74:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d24.dat");
            case F75:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d25.dat");
            case F76:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d26.dat");
            case F77:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d27.dat");
            case F78:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d28.dat");
            case F79:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d29.dat");
            case F80:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d30.dat");
            case F81:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d31.dat");
            case F82:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d32.dat");
            case F83:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d33.dat");
            case F84:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d34.dat");
            case F85:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d35.dat");
            case F86:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d36.dat");
            case F87:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d37.dat");
            case F88:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d38.dat");
            case F89:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d39.dat");
            case F90:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d40.dat");
            case F91:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d41.dat");
            case F92:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d42.dat");
            case F93:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d43.dat");
            case F94:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/d44.dat");
            // Each OLD_ curve case wraps a single LUT in a FilterGroup, while F1–F50 return the
            // LUT bare. A caller that checks the result type sees the difference.
            case OLD_T7AM:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/curves/acv/7AM.acv"));
                return new FilterGroup(filters);
            case OLD_Y1974:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/curves/acv/1974.acv"));
                return new FilterGroup(filters);
            case OLD_ABSINTH:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/curves/acv/Absinth.acv"));
                return new FilterGroup(filters);
            case OLD_BUENOS_AIRES:
                // The asset name contains a space, so the path string must match the file name
                // exactly, space included.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/curves/acv/Buenos Aires.acv"));
                return new FilterGroup(filters);
            case OLD_DENIM:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/curves/acv/Denim.acv"));
                return new FilterGroup(filters);
            case OLD_ROYAL_BLUE:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/curves/acv/Royal Blue.acv"));
                return new FilterGroup(filters);
            case OLD_SMOKY:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/curves/acv/Smoky.acv"));
                return new FilterGroup(filters);
            case OLD_TOASTER:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/curves/acv/Toaster.acv"));
                return new FilterGroup(filters);
            case OLD_BK1:
                // The bokeh cases call createFilterWithAsset with the blend class before the image
                // path. OLD_BK1 to OLD_BK7 all pass ScreenBlendFilter, and only the class and file
                // number change between them.
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/bokeh/bokeh1.jpg"));
                return new FilterGroup(filters);
            case OLD_BK2:
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/bokeh/bokeh2.jpg"));
                return new FilterGroup(filters);
            case OLD_BK3:
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/bokeh/bokeh3.jpg"));
                return new FilterGroup(filters);
            case OLD_BK4:
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/bokeh/bokeh4.jpg"));
                return new FilterGroup(filters);
            case OLD_BK5:
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/bokeh/bokeh5.jpg"));
                return new FilterGroup(filters);
            case OLD_BK6:
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/bokeh/bokeh6.jpg"));
                return new FilterGroup(filters);
            case OLD_BK7:
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/bokeh/bokeh7.jpg"));
                return new FilterGroup(filters);
            case OLD_BK8:
                // OLD_BK8 is the only bokeh case that passes MultiplyBlendFilter instead of
                // ScreenBlendFilter.
                filters.add(FilterFactory2.createFilterWithAsset(context, MultiplyBlendFilter.class, "filter/bokeh/bokeh8.jpg"));
                return new FilterGroup(filters);
            case OLD_SKETCH:
                // The sketch recipes start with SaturationFilter(0) and then layer two texture
                // blends. OLD_SKETCH multiplies paper.jpg and screens pencil.jpg.
                // OLD_CLASSICSKETCH multiplies pencil.jpg and screens oldpaper.jpg.
                // OLD_COLORSKETCH screens both pencil.jpg and colorpencil.jpg. List position
                // decides which texture FilterGroup receives first.
                filters.add(new SaturationFilter(0));
                filters.add(FilterFactory2.createFilterWithAsset(context, MultiplyBlendFilter.class, "filter/art/paper.jpg"));
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/art/pencil.jpg"));
                return new FilterGroup(filters);
            case OLD_CLASSICSKETCH:
                filters.add(new SaturationFilter(0));
                filters.add(FilterFactory2.createFilterWithAsset(context, MultiplyBlendFilter.class, "filter/art/pencil.jpg"));
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/art/oldpaper.jpg"));
                return new FilterGroup(filters);
            case OLD_COLORSKETCH:
                filters.add(new SaturationFilter(0));
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/art/pencil.jpg"));
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/art/colorpencil.jpg"));
                return new FilterGroup(filters);
            case OLD_KRAFT:
                // OLD_KRAFT and OLD_OLDPHOTO have no saturation step, so their
                // screen-then-multiply texture pair gets the image with saturation unchanged.
                // OLD_OLDMOVIE below puts SaturationFilter(0) ahead of the same kind of pair.
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/art/blot.jpg"));
                filters.add(FilterFactory2.createFilterWithAsset(context, MultiplyBlendFilter.class, "filter/art/kraft.jpg"));
                return new FilterGroup(filters);
            case OLD_OLDPHOTO:
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/art/spot.jpg"));
                filters.add(FilterFactory2.createFilterWithAsset(context, MultiplyBlendFilter.class, "filter/art/oldpaper2.jpg"));
                return new FilterGroup(filters);
            case OLD_OLDMOVIE:
                filters.add(new SaturationFilter(0));
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/art/moviespot.jpg"));
                filters.add(FilterFactory2.createFilterWithAsset(context, MultiplyBlendFilter.class, "filter/art/oldmovie.jpg"));
                return new FilterGroup(filters);
            case OLD_Y1974_SHOT:
                // Each _SHOT case wraps one MultiplyBlendFilter over a PNG from filter/lens. Most
                // share a name with an OLD_ curve case above, but none of them loads a curve file,
                // so changing one family leaves the other untouched.
                filters.add(FilterFactory2.createFilterWithAsset(context, MultiplyBlendFilter.class, "filter/lens/1974.png"));
                return new FilterGroup(filters);
            case OLD_ABSINTH_SHOT:
                filters.add(FilterFactory2.createFilterWithAsset(context, MultiplyBlendFilter.class, "filter/lens/absinth02.png"));
                return new FilterGroup(filters);
            case OLD_BUENOS_AIRES_SHOT:
                filters.add(FilterFactory2.createFilterWithAsset(context, MultiplyBlendFilter.class, "filter/lens/buenos_aires.png"));
                return new FilterGroup(filters);
            case OLD_DENIM_SHOT:
                filters.add(FilterFactory2.createFilterWithAsset(context, MultiplyBlendFilter.class, "filter/lens/denim.png"));
                return new FilterGroup(filters);
            case OLD_DENIM2_SHOT:
                filters.add(FilterFactory2.createFilterWithAsset(context, MultiplyBlendFilter.class, "filter/lens/denim02.png"));
                return new FilterGroup(filters);
            case OLD_ROYAL_BLUE_SHOT:
                filters.add(FilterFactory2.createFilterWithAsset(context, MultiplyBlendFilter.class, "filter/lens/royalblue.png"));
                return new FilterGroup(filters);
            case OLD_SMOKY_SHOT:
                filters.add(FilterFactory2.createFilterWithAsset(context, MultiplyBlendFilter.class, "filter/lens/smoky.png"));
                return new FilterGroup(filters);
            case OLD_TOASTER_SHOT:
                filters.add(FilterFactory2.createFilterWithAsset(context, MultiplyBlendFilter.class, "filter/lens/toaster.png"));
                return new FilterGroup(filters);
            case DAT_BANBO:
                // Most DAT_ cases return the dat filter unwrapped. Only DAT_ZIRAN, DAT_LOMO,
                // DAT_HEIBAI and DAT_HUIYI build groups, because they add steps around the dat
                // filter.
                return FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/banbo.dat");
            case DAT_BETTERSKIN:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/better_skin.dat");
            case DAT_DEEPWHITE:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/deep_white.dat");
            case DAT_HDR:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/HDR.dat");
            case DAT_JDHDR:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/jingdianHDR.dat");
            case DAT_NATURALWHITE:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/natural_white.dat");
            case DAT_SKINSMOOTH:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/skin_smooth.dat");
            case DAT_SUNNY:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/sunny.dat");
            case DAT_SWEETY:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/sweety.dat");
            case DAT_ZIRAN:
                filters.add(FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/zi_ran.dat"));
                // This is the only call here that tunes SoftLightFilter through its constructor,
                // with three values after the zi_ran dat filter. SOFTLIGHT further down uses the
                // no-argument form.
                filters.add(new SoftLightFilter(0.002F, -0.2F, 0.8F));
                return new FilterGroup(filters);
            case DAT_LANDIAOPATH:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/lake_path.dat");
            case DAT_LANDIAO:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/lan_diao.dat");
            case DAT_XIAOZHEN:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/xiao_zhen.dat");
            case DAT_LOMOPATH:
                // DAT_LOMOPATH returns lomo_path.dat on its own through the helper. DAT_LOMO below
                // loads the same file again, but into a DatVignetteFilter it configures by hand.
                return FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/lomo_path.dat");
            case DAT_LOMO:
                // DAT_LOMO opens the assets itself instead of going through FilterFactory2, so it
                // must set the stream, the file type and the path flag on each instance. Both
                // DatVignetteFilter objects take the untouched centre (0.5, 0.5). The path pass
                // uses 0.2 and 0.75 as its last two constructor values, and the lomo.dat pass uses
                // 0.3 and 0.75.
                DatVignetteFilter lomoPathVignette = new DatVignetteFilter(centerPoint, 0.2F, 0.75F);
                try {
                    // AssetManager.open throws IOException when the asset cannot be read. The
                    // catch only prints the trace, so execution continues: the filter is still
                    // configured and added with no dat stream set, and the group is returned as if
                    // loading had worked.
                    lomoPathVignette.setDatStream(context.getAssets().open("filter/Dat/lomo_path.dat"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only this first instance gets setUsePath(true). lomoVignette below gets
                // setFileType alone, so the two differ in that flag as well as in their asset and
                // first float.
                lomoPathVignette.setFileType("dat");
                lomoPathVignette.setUsePath(true);
                filters.add(lomoPathVignette);
                // A brightness vignette at the same centre sits between the two dat vignettes. Its
                // list position keeps it after the path pass and before the lomo.dat pass.
                filters.add(new VignetteBrightnessFilter(centerPoint, 0, -0.2F, 0.3F, 0.75F));
                DatVignetteFilter lomoVignette = new DatVignetteFilter(centerPoint, 0.3F, 0.75F);
                try {
                    lomoVignette.setDatStream(context.getAssets().open("filter/Dat/lomo.dat"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                lomoVignette.setFileType("dat");
                filters.add(lomoVignette);
                return new FilterGroup(filters);
            case DAT_HEIBAI:
                // The dat filter comes first and SaturationFilter(0) after it. This is the same
                // saturation step that INKWELL, WILLOW and the B&W-folder cases use, but placed
                // after the asset-driven step rather than before it.
                filters.add(FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/hei_bai.dat"));
                filters.add(new SaturationFilter(0));
                return new FilterGroup(filters);
            case DAT_WEIMEI:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/wei_mei.dat");
            case DAT_SHENLAN:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/shen_lan.dat");
            case DAT_QINGXIN:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/qing_xin.dat");
            case DAT_FENNEN:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/fen_nen.dat");
            case DAT_QIUSE:
                return FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/qiu_se.dat");
            case DAT_HUIYI:
                // Contrast 0.85 and saturation 0.75 come first, then a brightness vignette at
                // (0.5, 0.5) with -0.1 and -0.3 as its second and third values, ahead of the dat
                // steps.
                filters.add(new ContrastFilter(0.85F));
                filters.add(new SaturationFilter(0.75F));
                filters.add(new VignetteBrightnessFilter(centerPoint, -0.1F, -0.3F, 0.3F, 0.75F));
                // Two separate helper calls build two instances from hui_yi.dat, so the group
                // receives that step twice in a row. Removing one of these lines changes the
                // recipe.
                filters.add(FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/hui_yi.dat"));
                filters.add(FilterFactory2.createDatFilterFromAsset(context, "filter/Dat/hui_yi.dat"));
                return new FilterGroup(filters);
            case ABAO2:
                // ABAO2 constructs Abao2Filter with no asset argument. ABAO passes abao.png to the
                // helper with TextureLookupFilter as the class and returns that result unwrapped.
                // RIXI uses the same texture-lookup path with rixi.png and adds
                // BrightnessFilter(-0.1).
                return new Abao2Filter();
            case ABAO:
                return FilterFactory2.createFilterFromAsset(context, "filter/Dat/abao.png", TextureLookupFilter.class);
            case RIXI:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Dat/rixi.png", TextureLookupFilter.class));
                filters.add(new BrightnessFilter(-0.1F));
                return new FilterGroup(filters);
            case AMARO:
                // Moves the shared centre to (0.55, 0.45) before any filter receives it, so the
                // radial blur, the brightness vignette and the overlay vignette all use that
                // point. createPointFilterFromAsset takes the path, the centre, two floats and the
                // class to build. Here the radial pass uses 0.2/0.75 and the overlay pass
                // 0.3/0.75.
                centerPoint.x = 0.55F;
                centerPoint.y = 0.45F;
                filters.add(new ContrastFilter(1.1F));
                filters.add(FilterFactory2.createPointFilterFromAsset(context, "filter/Classic/Gloss/map.png", centerPoint, 0.2F, 0.75F, RadialBlurFilter.class));
                filters.add(new VignetteBrightnessFilter(centerPoint, 0, -0.2F, 0.3F, 0.75F));
                filters.add(FilterFactory2.createPointFilterFromAsset(context, "filter/Classic/Gloss/overlay_map.png", centerPoint, 0.3F, 0.75F, VignetteFilter.class));
                return new FilterGroup(filters);
            case MAYFAIR:
                // The tone map and self-blend steps take no centre, so the centre is moved only
                // after them, just before the first brightness vignette. The three vignettes get
                // three separate points: (0.3, 0.48), (0.6, 0.55) and (0.53, 0.99). centerPoint1
                // and centerPoint2 are new objects, so setting one cannot move another vignette.
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Classic/Versa/colorGradient.png", ToneCurveMapFilter.class));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Classic/Versa/colorOverlay.png", MapSelfBlendFilter.class));
                centerPoint.x = 0.3F;
                centerPoint.y = 0.48F;
                filters.add(new VignetteBrightnessFilter(centerPoint, 0.08F, 0, 0.1F, 0.25F));
                PointF centerPoint1 = new PointF();
                centerPoint1.x = 0.6F;
                centerPoint1.y = 0.55F;
                filters.add(new VignetteBrightnessFilter(centerPoint1, 0.05F, 0, 0.1F, 0.2F));
                PointF centerPoint2 = new PointF();
                centerPoint2.x = 0.53F;
                centerPoint2.y = 0.99F;
                filters.add(new VignetteBrightnessFilter(centerPoint2, 0.1F, 0, 0.1F, 0.25F));
                return new FilterGroup(filters);
            case RISE:
                // RISE reuses AMARO's centre (0.55, 0.45), contrast 1.1 and radial-blur helper
                // call, but with Listless/map.png. Its brightness vignette uses 0.05 and -0.27
                // where AMARO uses 0 and -0.2, and it has no overlay vignette.
                centerPoint.x = 0.55F;
                centerPoint.y = 0.45F;
                filters.add(new ContrastFilter(1.1F));
                filters.add(FilterFactory2.createPointFilterFromAsset(context, "filter/Classic/Listless/map.png", centerPoint, 0.2F, 0.75F, RadialBlurFilter.class));
                filters.add(new VignetteBrightnessFilter(centerPoint, 0.05F, -0.27F, 0.3F, 0.75F));
                return new FilterGroup(filters);
            case HUDSON:
                // Moves the centre to (0.6, 0.65). The vignette's last value is 0.8, where most
                // vignettes in this method use 0.75.
                centerPoint.x = 0.6F;
                centerPoint.y = 0.65F;
                filters.add(new ContrastFilter(1.1F));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Classic/Icy/map.png", ToneCurveMapFilter.class));
                filters.add(new VignetteBrightnessFilter(centerPoint, 0.09F, -0.2F, 0.3F, 0.8F));
                return new FilterGroup(filters);
            case VALENCIA:
                // VALENCIA uses no centred filter: a tone map and a self-blend from the Fade
                // folder, then BrightnessFilter(0.02).
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Classic/Fade/map.png", ToneCurveMapFilter.class));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Classic/Fade/gradient_map.png", MapSelfBlendFilter.class));
                filters.add(new BrightnessFilter(0.02F));
                return new FilterGroup(filters);
            case XPRO2:
                // XPRO2 puts its brightness vignette before the Kuc100 tone map, while SIERRA
                // below places the same vignette values between its soft-light self-blend and its
                // map. List order is all that tells FilterGroup the sequence.
                filters.add(new VignetteBrightnessFilter(centerPoint, 0.1F, -0.25F, 0.3F, 0.75F));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Film/Kuc100/map.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case SIERRA:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Classic/Mild/soft_light.png", MapSelfBlendFilter.class));
                filters.add(new VignetteBrightnessFilter(centerPoint, 0.1F, -0.25F, 0.3F, 0.75F));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Classic/Mild/map.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case WILLOW:
                // Moves the centre to (0.55, 0.45) and then adds contrast 1.1, a brightness
                // vignette (0.18, -0.2, 0.2, 0.75), SaturationFilter(0) and a tone map. ASHBY
                // repeats this shape with centre (0.35, 0.35) and ashby/tonemap.png.
                centerPoint.x = 0.55F;
                centerPoint.y = 0.45F;
                filters.add(new ContrastFilter(1.1F));
                filters.add(new VignetteBrightnessFilter(centerPoint, 0.18F, -0.2F, 0.2F, 0.75F));
                filters.add(new SaturationFilter(0));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/BW/Selium/willowMap.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case LOFI:
                // Everything in LOFI stays at the default centre (0.5, 0.5). It adds the Agx100
                // tone map, a brightness vignette, a sharpness vignette (0.30, 0, 0.3, 0.75) and
                // then a self-blend of vignette_map.png.
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Film/Agx100/map.png", ToneCurveMapFilter.class));
                filters.add(new VignetteBrightnessFilter(centerPoint, 0.06F, -0.2F, 0.2F, 0.75F));
                filters.add(new VignetteSharpnessFilter(centerPoint, 0.30F, 0, 0.3F, 0.75F));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Film/Agx100/vignette_map.png", MapSelfBlendFilter.class));
                return new FilterGroup(filters);
            case EARLYBIRD:
                // Three tone maps from the Weson folder come in a fixed order (curves, overlay,
                // blowout), then a 2D map as a self-blend, with the brightness vignette last.
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/Weson/curves_map.png", ToneCurveMapFilter.class));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/Weson/overlay_map.png", ToneCurveMapFilter.class));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/Weson/blowout_map.png", ToneCurveMapFilter.class));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/Weson/map_2d.png", MapSelfBlendFilter.class));
                filters.add(new VignetteBrightnessFilter(centerPoint, 0.12F, -0.3F, 0.2F, 0.75F));
                return new FilterGroup(filters);
            case SUTRO:
                filters.add(new VignetteBrightnessFilter(centerPoint, 0.12F, -0.2F, 0.2F, 0.75F));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/Lethe/map.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case TOASTER:
                // TOASTER's radial blur uses 0.3/0.75 at the default centre, where AMARO and RISE
                // use 0.2/0.75 at (0.55, 0.45).
                filters.add(FilterFactory2.createPointFilterFromAsset(context, "filter/Classic/Vigour/map.png", centerPoint, 0.3F, 0.75F, RadialBlurFilter.class));
                filters.add(new VignetteBrightnessFilter(centerPoint, 0.16F, -0.2F, 0.2F, 0.75F));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Classic/Vigour/color_shift_map.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case BRANNAN:
                // Three Drama-folder tone maps (luma, blowout, base map) are followed by partial
                // desaturation to 0.6.
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Classic/Drama/luma_map.png", ToneCurveMapFilter.class));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Classic/Drama/blowout_map.png", ToneCurveMapFilter.class));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Classic/Drama/map.png", ToneCurveMapFilter.class));
                filters.add(new SaturationFilter(0.6F));
                return new FilterGroup(filters);
            case INKWELL:
                // INKWELL and AUDREY build the same two steps, the Kopan map then
                // SaturationFilter(0). Each case builds its own list, so editing one does not
                // change the other.
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/BW/Kopan/map.png", ToneCurveMapFilter.class));
                filters.add(new SaturationFilter(0));
                return new FilterGroup(filters);
            case WALDEN:
                // WALDEN, HEFE, NASHVILLE, Y1977 and KELVIN each wrap a single PNG tone map in a
                // group and use no centre.
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Classic/Pale/map.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case HEFE:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Classic/Passion/map.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case NASHVILLE:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Classic/Pizazz/map.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case Y1977:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Era/1977/map.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case KELVIN:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Classic/Alone/map.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case Y1970:
                // Saturation 0.7, contrast 1.1 and a brightness vignette at the default centre
                // come before the Era/1970 map. Y1980 below uses that same map file alone.
                filters.add(new SaturationFilter(0.7F));
                filters.add(new ContrastFilter(1.1F));
                filters.add(new VignetteBrightnessFilter(centerPoint, 0.18F, -0.2F, 0.2F, 0.75F));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Era/1970/map.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case Y1975:
                // Unlike the neighbouring Era cases, which load PNG maps into ToneCurveMapFilter,
                // Y1975 loads a curve file from Era/1974 through the curve helper.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/Era/1974/1974.acv"));
                return new FilterGroup(filters);
            case Y1980:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Era/1970/map.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case BWRetro:
                // Desaturates, applies ExposureFilter(-0.5) and then moves the centre to (0.35,
                // 0.35) before the three vignettes take it. VIVIEN repeats these five steps with
                // identical values and differs only in the curve file at the end.
                filters.add(new SaturationFilter(0));
                filters.add(new ExposureFilter(-0.5f));
                centerPoint.x = 0.35f;
                centerPoint.y = 0.35f;
                filters.add(new VignetteExposureFilter(centerPoint, 0.2f, -0.5f, 0.4f, 0.85f));
                filters.add(new VignetteContrastFilter(centerPoint, 0.7f, 1.2f, 0.2f, 0.75f));
                filters.add(new VignetteSharpnessFilter(centerPoint, 0.18f, -0.45f, 0.2f, 0.75f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/BW/BWRetro/BWRetro.acv"));
                return new FilterGroup(filters);
            case ASHBY:
                centerPoint.x = 0.35F;
                centerPoint.y = 0.35F;
                filters.add(new ContrastFilter(1.1F));
                filters.add(new VignetteBrightnessFilter(centerPoint, 0.18F, -0.2F, 0.2F, 0.75F));
                filters.add(new SaturationFilter(0));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/BW/ashby/tonemap.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case BROOKLYN:
                // BROOKLYN and HELENA skip the SaturationFilter(0) step that the other B&W-folder
                // cases in this run put before their map, so their maps receive the image with
                // saturation unchanged.
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/BW/brooklyn/curves.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case CHARMES:
                filters.add(new SaturationFilter(0));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/BW/charmes/map.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case CLARENDON:
                // Uses the same three brightness-vignette value sets as MAYFAIR, but at (0.3,
                // 0.18), (0.45, 0.55) and (0.83, 0.99). Fresh PointF objects are assigned so each
                // vignette keeps its own centre. Desaturation and the Glacial1 map follow.
                centerPoint.x = 0.3f;
                centerPoint.y = 0.18f;
                filters.add(new VignetteBrightnessFilter(centerPoint, 0.08f, 0, 0.1F, 0.25F));
                centerPoint1 = new PointF();
                centerPoint1.x = 0.45F;
                centerPoint1.y = 0.55F;
                filters.add(new VignetteBrightnessFilter(centerPoint1, 0.05f, 0, 0.1F, 0.20F));
                centerPoint2 = new PointF();
                centerPoint2.x = 0.83F;
                centerPoint2.y = 0.99F;
                filters.add(new VignetteBrightnessFilter(centerPoint2, 0.10F, 0, 0.1F, 0.25F));
                filters.add(new SaturationFilter(0));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/BW/clarendon/Glacial1.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case DOGPATCH:
                filters.add(new SaturationFilter(0));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/BW/dogpatch/curves1.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case GINGHAM:
                filters.add(new SaturationFilter(0));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/BW/gingham/curves1.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case GINZA:
                filters.add(new SaturationFilter(0));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/BW/ginza/curves1.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case HELENA:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/BW/helena/epic_1.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case MAVEN:
                filters.add(new SaturationFilter(0));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/BW/maven/Lansdowne1.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case MOON:
                filters.add(new SaturationFilter(0));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/BW/moon/curves1.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case SKYLINE:
                filters.add(new SaturationFilter(0));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/BW/skyline/curves.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case STINSON:
                filters.add(new SaturationFilter(0));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/BW/stinson/curves.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case VESPER:
                filters.add(new SaturationFilter(0));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/BW/vesper/map.png", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case VSCO1:
                // VSCO1 to VSCO18 each load one JPEG from filter/Vintage/AS into
                // ToneCurveMapFilter. VSCO4, VSCO5 and VSCO18 first add SaturationFilter(0). The
                // file names do not follow the case numbers (VSCO1 loads A4.jpg), so a path cannot
                // be derived from the case name.
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/AS/A4.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case VSCO2:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/AS/A5.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case VSCO3:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/AS/A6.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case VSCO4:
                filters.add(new SaturationFilter(0));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/AS/B1.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case VSCO5:
                filters.add(new SaturationFilter(0));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/AS/B5.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case VSCO6:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/AS/C1.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case VSCO7:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/AS/F2.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case VSCO8:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/AS/G3.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case VSCO9:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/AS/HB1.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case VSCO10:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/AS/HB2.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case VSCO11:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/AS/M3.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case VSCO12:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/AS/M5.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case VSCO13:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/AS/P5.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case VSCO14:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/AS/SE1.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case VSCO15:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/AS/SE2.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case VSCO16:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/AS/SE3.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case VSCO17:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/AS/T1.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case VSCO18:
                filters.add(new SaturationFilter(0));
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Vintage/AS/X1.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case SOFTLIGHT:
                // From SOFTLIGHT to POSTERIZE most cases return one filter from its no-argument
                // constructor, leaving every parameter at that class's default. The exceptions are
                // VIGNETTE, TONE_CURVE_MAP and THREE_X_THREE_CONVOLUTION.
                return new SoftLightFilter();
            case GSBLUR:
                return new GaussianBlurFilter();
            case CONTRAST:
                return new ContrastFilter();
            case GAMMA:
                return new GammaFilter();
            case BRIGHTNESS:
                return new BrightnessFilter();
            case SHARPEN:
                return new SharpenFilter();
            case SATURATION:
                return new SaturationFilter();
            case EXPOSURE:
                return new ExposureFilter();
            case WHITE_BALANCE:
                return new WhiteBalanceFilter();
            case VIGNETTE:
                // Passes a new zero array rather than one of the scratch triples, so the colour
                // vignette's array is its own. The centre is the untouched (0.5, 0.5).
                return new ColorVignetteFilter(new float[]{0.0F, 0.0F, 0.0F}, centerPoint, 0.3F, 0.75F);
            case TONE_CURVE_MAP:
                // Goes through FilterFactory2.createFilter with a class token, as the BLEND_ cases
                // do, whereas MAPSELFBLEND and MAPBLEND call their constructors directly.
                return FilterFactory2.createFilter(context, ToneCurveMapFilter.class);
            case MAPSELFBLEND:
                return new MapSelfBlendFilter();
            case MAPBLEND:
                return new MapBlendFilter();
            case INVERT:
                return new ColorInvertFilter();
            case PIXELATION:
                return new PixelationFilter();
            case HUE:
                return new HueFilter();
            case SEPIA:
                return new SepiaFilter();
            case SOBEL_EDGE_DETECTION:
                return new SobelEdgeDetectionFilter();
            case THREE_X_THREE_CONVOLUTION:
                ConvolutionFilter filter = new ConvolutionFilter();
                // The nine values form three rows: -1 0 1, -2 0 2, -1 0 1, which is the horizontal
                // Sobel kernel. The weights sum to 0 (-1+0+1-2+0+2-1+0+1), so a flat region gives
                // zero response.
                filter.setConvolutionKernel(new float[]{-1.0F, 0.0F, 1.0F, -2.0F, 0.0F, 2.0F, -1.0F, 0.0F, 1.0F});
                return filter;
            case ELHHOSS:
                return new EmbossFilter();
            case POSTERIZE:
                return new PosterizeFilter();
            case COM_FILTER_GROUP:
                // Builds its own list, blurPasses, instead of using filters. Each of the five
                // GaussianBlurFilter instances gets 1F / 512 = 0.001953125. The F suffix keeps the
                // division in float, since 1 / 512 in int arithmetic is 0. Each add constructs a
                // separate instance, so the group holds five distinct objects.
                List<GPUImageFilter> blurPasses = new LinkedList<>();
                blurPasses.add(new GaussianBlurFilter(1F / 512));
                blurPasses.add(new GaussianBlurFilter(1F / 512));
                blurPasses.add(new GaussianBlurFilter(1F / 512));
                blurPasses.add(new GaussianBlurFilter(1F / 512));
                blurPasses.add(new GaussianBlurFilter(1F / 512));
                return new FilterGroup(blurPasses);
            case HIGHLIGHT_SHADOW:
                // These four pass constructor arguments instead of relying on defaults.
                // MonochromeFilter gets 1 and a four-value array, OpacityFilter gets 1.0 and
                // RGBFilter gets 1.0 for all three of its values.
                return new HighlightShadowFilter(0, 1f);
            case MONOCHROME:
                return new MonochromeFilter(1f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
            case OPACITY:
                return new OpacityFilter(1.0f);
            case RGB:
                return new RGBFilter(1.0f, 1.0f, 1.0f);
            case TONE_CURVE:
                return new ToneCurveFilter();
            case VIGNETTE_BRIGHTNESS:
                // Each VIGNETTE_ case returns one centred filter at the untouched (0.5, 0.5). The
                // last two values are 0.2 and 0.75 in all but VIGNETTE_HUE, which uses 0.3 and
                // 0.75.
                return new VignetteBrightnessFilter(centerPoint, 0.12F, -0.3F, 0.2F, 0.75F);
            case VIGNETTE_COLORINVERT:
                return new VignetteColorInvertFilter(centerPoint, 0, 1, 0.2F,
                        0.75F);
            case VIGNETTE_CONTRAST:
                return new VignetteContrastFilter(centerPoint, 0.9F, 1.5F, 0.2F,
                        0.75F);
            case VIGNETTE_EXPOSURE:
                return new VignetteExposureFilter(centerPoint, 0.2F,
                        -0.5F, 0.2F, 0.75F);
            case VIGNETTE_GAMMA:
                return new VignetteGammaFilter(centerPoint, 0.9F, 1.5F, 0.2F,
                        0.75F);
            case VIGNETTE_GSBLUR:
                // 0.0026041667 equals 1/384 to float precision and is paired with 0 as the other
                // value.
                return new VignetteGaussianBlurFilter(centerPoint, 0F, 0.0026041667F, 0.2F,
                        0.75F);
            case VIGNETTE_GRAYSCALE:
                return new VignetteGrayscaleFilter(centerPoint, 1.2F, 0, 0.2F, 0.75F);

            case VIGNETTE_HUE:
                return new VignetteHueFilter(centerPoint, 0F, 60F, 0.3F, 0.75F);

            case VIGNETTE_MAPSELFBLEND:
                // Passes VignetteFilter, the class AMARO uses for its overlay vignette, to the
                // point helper with the default centre and 0.2/0.75.
                return FilterFactory2.createPointFilterFromAsset(context, "", centerPoint, 0.2F, 0.75F, VignetteFilter.class);

            case VIGNETTE_SHARPNESS:
                return new VignetteSharpnessFilter(centerPoint, 0.3F, -0.7F, 0.2F, 0.75F);

            case VIGNETTE_TONECURVEMAP:
                // Passes RadialBlurFilter, the class AMARO, RISE and TOASTER pair with their
                // map.png assets, to the point helper at the default centre.
                return FilterFactory2.createPointFilterFromAsset(context, "", centerPoint, 0.2F, 0.75F, RadialBlurFilter.class);

            case BLEND_DIFFERENCE:
                // Every BLEND_ case hands only a class token to FilterFactory2.createFilter, so
                // all blend modes share one construction path. Adding a mode needs only the blend
                // class and a case here.
                return FilterFactory2.createFilter(context, DifferenceBlendFilter.class);

            case BLEND_SOURCE_OVER:
                return FilterFactory2.createFilter(context, SourceOverBlendFilter.class);

            case BLEND_COLOR_BURN:
                return FilterFactory2.createFilter(context, ColorBurnBlendFilter.class);

            case BLEND_COLOR_DODGE:
                return FilterFactory2.createFilter(context, ColorDodgeBlendFilter.class);

            case BLEND_DARKEN:
                return FilterFactory2.createFilter(context, DarkenBlendFilter.class);

            case BLEND_DISSOLVE:
                return FilterFactory2.createFilter(context, DissolveBlendFilter.class);

            case BLEND_EXCLUSION:
                return FilterFactory2.createFilter(context, ExclusionBlendFilter.class);

            case BLEND_HARD_LIGHT:
                return FilterFactory2.createFilter(context, HardLightBlendFilter.class);

            case BLEND_LIGHTEN:
                return FilterFactory2.createFilter(context, LightenBlendFilter.class);

            case BLEND_ADD:
                return FilterFactory2.createFilter(context, AddBlendFilter.class);

            case BLEND_DIVIDE:
                return FilterFactory2.createFilter(context, DivideBlendFilter.class);

            case BLEND_MULTIPLY:
                return FilterFactory2.createFilter(context, MultiplyBlendFilter.class);

            case BLEND_OVERLAY:
                return FilterFactory2.createFilter(context, OverlayBlendFilter.class);

            case BLEND_SCREEN:
                return FilterFactory2.createFilter(context, ScreenBlendFilter.class);

            case BLEND_COLOR:
                return FilterFactory2.createFilter(context, ColorBlendFilter.class);

            case BLEND_HUE:
                return FilterFactory2.createFilter(context, HueBlendFilter.class);

            case BLEND_SATURATION:
                return FilterFactory2.createFilter(context, SaturationBlendFilter.class);

            case BLEND_LUMINOSITY:
                return FilterFactory2.createFilter(context, LuminosityBlendFilter.class);

            case BLEND_LINEAR_BURN:
                return FilterFactory2.createFilter(context, LinearBurnBlendFilter.class);

            case BLEND_SOFT_LIGHT:
                return FilterFactory2.createFilter(context, SoftLightBlendFilter.class);

            case BLEND_SUBTRACT:
                return FilterFactory2.createFilter(context, SubtractBlendFilter.class);

            case BLEND_CHROMA_KEY:
                return FilterFactory2.createFilter(context, ChromaKeyBlendFilter.class);

            case BLEND_NORMAL:
                return FilterFactory2.createFilter(context, NormalBlendFilter.class);
            // The SCENE_ literal recipes add brightness, saturation, contrast, sharpen and white
            // balance in that order. SCENE_MS also appends HighlightShadowFilter and
            // LensVignetteFilter. SCENE_SN and SCENE_NG append only the highlight-shadow step.
            // SCENE_RL, SCENE_SGD and SCENE_FJ stop after white balance.
            case SCENE_MS:
                filters.add(new BrightnessFilter(0.05F));
                filters.add(new SaturationFilter(1.1582757F));
                filters.add(new ContrastFilter(1.4586205F));
                filters.add(new SharpenFilter(0.4229886F));
                filters.add(new WhiteBalanceFilter(5270.1147F));
                filters.add(new HighlightShadowFilter(0.37659633F, 0.6542146F));
                filters.add(new LensVignetteFilter(1.0161124F));
                return new FilterGroup(filters);
            case SCENE_SN:
                filters.add(new BrightnessFilter(0.059866F));
                filters.add(new SaturationFilter(1.1310344F));
                filters.add(new ContrastFilter(1.1677182F));
                filters.add(new SharpenFilter(0.5F));
                filters.add(new WhiteBalanceFilter(6504.31F));
                filters.add(new HighlightShadowFilter(0.2095685F, 0.8061302F));
                return new FilterGroup(filters);
            case SCENE_NG:
                filters.add(new BrightnessFilter(0.1591954F));
                filters.add(new SaturationFilter(1.379885F));
                filters.add(new ContrastFilter(1.265517F));
                filters.add(new SharpenFilter(0.5287356F));
                filters.add(new WhiteBalanceFilter(5133.6206F));
                filters.add(new HighlightShadowFilter(0.26747108F, 0.643678F));
                return new FilterGroup(filters);
            case SCENE_RL:
                filters.add(new BrightnessFilter(0.0655174F));
                filters.add(new SaturationFilter(1.7224138F));
                filters.add(new ContrastFilter(1.2310346F));
                filters.add(new SharpenFilter(0.2804598F));
                filters.add(new WhiteBalanceFilter(6778.736F));
                return new FilterGroup(filters);
            case SCENE_SGD:
                filters.add(new BrightnessFilter(0.020115F));
                filters.add(new SaturationFilter(1.2752872F));
                filters.add(new ContrastFilter(1.1448278F));
                filters.add(new SharpenFilter(0.5632186F));
                filters.add(new WhiteBalanceFilter(5321.839F));
                return new FilterGroup(filters);
            case SCENE_FJ:
                filters.add(new BrightnessFilter(0.066F));
                filters.add(new SaturationFilter(1.411F));
                filters.add(new ContrastFilter(1.231F));
                filters.add(new SharpenFilter(0.28F));
                filters.add(new WhiteBalanceFilter(4500F));
                return new FilterGroup(filters);
            case LEMO_JD:
                // The LEMO_ recipes share one seven-step shape: brightness, saturation, contrast,
                // sharpen, white balance, lens vignette, then RGBFilter with three values. Only
                // the literals change from case to case.
                filters.add(new BrightnessFilter(0.06752875F));
                filters.add(new SaturationFilter(1.547414F));
                filters.add(new ContrastFilter(1.2873555F));
                filters.add(new SharpenFilter(0.48850575F));
                filters.add(new WhiteBalanceFilter(5639.368F));
                filters.add(new LensVignetteFilter(0.9181035F));
                filters.add(new RGBFilter(1.0948275F, 1.1954023F, 0.98563224F));
                return new FilterGroup(filters);
            case LEMO_PY:
                filters.add(new BrightnessFilter(0.0890805F));
                filters.add(new SaturationFilter(1.1163793F));
                filters.add(new ContrastFilter(1.2270114F));
                filters.add(new SharpenFilter(0.534483F));
                filters.add(new WhiteBalanceFilter(7467.6724F));
                filters.add(new LensVignetteFilter(1.3275863F));
                filters.add(new RGBFilter(1.1666665F, 1.0790232F, 0.7557467F));
                return new FilterGroup(filters);
            case LEMO_PR:
                filters.add(new BrightnessFilter(0.10201175F));
                filters.add(new SaturationFilter(1.2844827F));
                filters.add(new ContrastFilter(1.2356323F));
                filters.add(new SharpenFilter(0.5114945F));
                filters.add(new WhiteBalanceFilter(6734.9136F));
                filters.add(new LensVignetteFilter(1.3265085F));
                filters.add(new RGBFilter(1.2715517F, 1.0488505F, 1.0272988F));
                return new FilterGroup(filters);
            case LEMO_PB:
                filters.add(new BrightnessFilter(0.0416665F));
                filters.add(new SaturationFilter(1.086207F));
                filters.add(new ContrastFilter(0.988506F));
                filters.add(new SharpenFilter(0.37931025F));
                filters.add(new WhiteBalanceFilter(4400.1436F));
                filters.add(new LensVignetteFilter(1.3394397F));
                filters.add(new RGBFilter(1.0114943F, 1.0100574F, 1.0847702F));
                return new FilterGroup(filters);
            case LEMO_PO:
                filters.add(new BrightnessFilter(0.068966F));
                filters.add(new SaturationFilter(0.810345F));
                filters.add(new ContrastFilter(1.16092F));
                filters.add(new SharpenFilter(0.344828F));
                filters.add(new WhiteBalanceFilter(6522.9883F));
                filters.add(new LensVignetteFilter(1.112069F));
                filters.add(new RGBFilter(1.316092F, 1.086207F, 0.867816F));
                return new FilterGroup(filters);
            case LEMO_JDR:
                // LEMO_JDR, LEMO_JDY and LEMO_JDB use identical brightness (0.074713), saturation
                // (0.856322), contrast (1.218391), sharpen (0.45977) and vignette (0.866379). They
                // differ only in white balance (5316.092, 7025.8623, 4511.494) and in their
                // RGBFilter values.
                filters.add(new BrightnessFilter(0.074713F));
                filters.add(new SaturationFilter(0.856322F));
                filters.add(new ContrastFilter(1.218391F));
                filters.add(new SharpenFilter(0.45977F));
                filters.add(new WhiteBalanceFilter(5316.092F));
                filters.add(new LensVignetteFilter(0.866379F));
                filters.add(new RGBFilter(1.517241F, 0.971264F, 0.977012F));
                return new FilterGroup(filters);
            case LEMO_JDY:
                filters.add(new BrightnessFilter(0.074713F));
                filters.add(new SaturationFilter(0.856322F));
                filters.add(new ContrastFilter(1.218391F));
                filters.add(new SharpenFilter(0.45977F));
                filters.add(new WhiteBalanceFilter(7025.8623F));
                filters.add(new LensVignetteFilter(0.866379F));
                filters.add(new RGBFilter(1.431034F, 1.143678F, 0.735632F));
                return new FilterGroup(filters);
            case LEMO_JDB:
                filters.add(new BrightnessFilter(0.074713F));
                filters.add(new SaturationFilter(0.856322F));
                filters.add(new ContrastFilter(1.218391F));
                filters.add(new SharpenFilter(0.45977F));
                filters.add(new WhiteBalanceFilter(4511.494F));
                filters.add(new LensVignetteFilter(0.866379F));
                filters.add(new RGBFilter(1.183908F, 1.114943F, 1.649425F));
                return new FilterGroup(filters);
            case LEMO_PB2:
                // LEMO_PB2 is the only LEMO_ or SCENE_ literal recipe with a negative brightness,
                // -0.034483.
                filters.add(new BrightnessFilter(-0.034483F));
                filters.add(new SaturationFilter(1.04023F));
                filters.add(new ContrastFilter(0.988506F));
                filters.add(new SharpenFilter(0.275862F));
                filters.add(new WhiteBalanceFilter(4267.241F));
                filters.add(new LensVignetteFilter(1.12069F));
                filters.add(new RGBFilter(1.149425F, 1.04023F, 0.718391F));
                return new FilterGroup(filters);
            case FILM_A4:
                // The FILM_ letter cases follow a curve with adjustments whose amounts go through
                // ValueConverter, so 30 and -23 are converter inputs, not values handed straight
                // to the filters. HueFilter gets its literal directly.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/curves/acv/filter_A4.acv"));
                filters.add(new ContrastFilter(ValueConverter.toContrast(30)));
                filters.add(new SaturationFilter(ValueConverter.toSaturation(-23)));
                filters.add(new HueFilter(3));
                return new FilterGroup(filters);
            case FILM_A5:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/curves/acv/filter_A5.acv"));
                filters.add(new SaturationFilter(ValueConverter.toSaturation(-30)));
                filters.add(new HueFilter(-7));
                filters.add(new ContrastFilter(ValueConverter.toContrast(100)));
                return new FilterGroup(filters);
            case FILM_A6:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/curves/acv/filter_A6.acv"));
                filters.add(new ContrastFilter(ValueConverter.toContrast(58)));
                filters.add(new SaturationFilter(ValueConverter.toSaturation(-12)));
                return new FilterGroup(filters);
            case FILM_ADEN:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/curves/acv/filter_ADEN.acv"));
                filters.add(new SaturationFilter(ValueConverter.toSaturation(-52)));
                filters.add(new ContrastFilter(ValueConverter.toContrast(-25)));
                filters.add(new HueFilter(-5));
                return new FilterGroup(filters);
            case FILM_B1:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/curves/acv/filter_B1.acv"));
                filters.add(new SaturationFilter(ValueConverter.toSaturation(-100)));
                return new FilterGroup(filters);
            case FILM_B5:
                // FILM_B5 is the only FILM_ letter case with no curve file: saturation from
                // toSaturation(-100) and contrast from toContrast(100).
                filters.add(new SaturationFilter(ValueConverter.toSaturation(-100)));
                filters.add(new ContrastFilter(ValueConverter.toContrast(100)));
                return new FilterGroup(filters);
            case FILM_CREMA:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/curves/acv/filter_CREMA.acv"));
                filters.add(new SaturationFilter(ValueConverter.toSaturation(-33)));
                filters.add(new ContrastFilter(ValueConverter.toContrast(-50)));
                filters.add(new BrightnessFilter(ValueConverter.toBrightness(5)));
                return new FilterGroup(filters);
            case FILM_HB1:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/curves/acv/filter_HB1.acv"));
                filters.add(new ContrastFilter(ValueConverter.toContrast(100)));
                filters.add(new SaturationFilter(ValueConverter.toSaturation(-40)));
                filters.add(new HueFilter(-7));
                return new FilterGroup(filters);
            case FILM_LUDWIG:
                // The asset is named LUDWING.acv, spelled differently from the case name, and the
                // path must match the file exactly.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/curves/acv/LUDWING.acv"));
                filters.add(new ContrastFilter(ValueConverter.toContrast(64)));
                filters.add(new SaturationFilter(ValueConverter.toSaturation(-20)));
                filters.add(new HueFilter(8));
                return new FilterGroup(filters);
            case FILM_M5:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/curves/acv/filter_M5.acv"));
                filters.add(new SaturationFilter(ValueConverter.toSaturation(-20)));
                filters.add(new ContrastFilter(ValueConverter.toContrast(50)));
                // The one-argument HighlightShadowFilter here takes
                // ValueConverter.toBrightness(5). FILM_SLULHHER does the same with 7.
                filters.add(new HighlightShadowFilter(ValueConverter.toBrightness(5)));
                return new FilterGroup(filters);
            case FILM_SLULHHER:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/curves/acv/filter_SLULHHER.acv"));
                filters.add(new SaturationFilter(ValueConverter.toSaturation(-40)));
                filters.add(new ContrastFilter(ValueConverter.toContrast(-7)));
                filters.add(new HueFilter(5));
                filters.add(new HighlightShadowFilter(ValueConverter.toBrightness(7)));
                return new FilterGroup(filters);
            case FILM_T1:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/curves/acv/filter_T1.acv"));
                filters.add(new SaturationFilter(ValueConverter.toSaturation(-4)));
                filters.add(new ContrastFilter(ValueConverter.toContrast(-50)));
                filters.add(new HueFilter(-1));
                // The tint's intensity is set to 0.45 before it joins the list. This is the only
                // ColorTintFilter here built from a hex literal; LOMO29 passes a decimal int.
                ColorTintFilter tint = new ColorTintFilter(0xff888888);
                tint.setIntensity(0.45f);
                filters.add(tint);
                return new FilterGroup(filters);
            case FILM_X1:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/curves/acv/filter_X1.acv"));
                filters.add(new SaturationFilter(ValueConverter.toSaturation(-100)));
                filters.add(new ContrastFilter(ValueConverter.toContrast(26)));
                return new FilterGroup(filters);
            case SCENE_W_FIREWORK:
                // Each SCENE_W_ levels case sets five values on one SceneLevelsFilter, and the
                // last two are 0 and 1 in every case. The third value here, 0.7058824, equals
                // 180/255.
                SceneLevelsFilter fireworkLevels = new SceneLevelsFilter();
                fireworkLevels.setLevels(0.0F, 0.81F, 0.7058824F, 0.0F, 1.0F);
                filters.add(fireworkLevels);
                return new FilterGroup(filters);
            case SCENE_W_NIGHT:
                SceneLevelsFilter nightLevels = new SceneLevelsFilter();
                // 0.05882353 is 15/255 and 0.75686276 is 193/255, with 1.8 between them, the
                // largest middle value among these levels cases.
                nightLevels.setLevels(0.05882353F, 1.8F, 0.75686276F, 0.0F, 1.0F);
                filters.add(nightLevels);
                return new FilterGroup(filters);
            case SCENE_W_SUNSET:
                SceneLevelsFilter sunsetLevels = new SceneLevelsFilter();
                sunsetLevels.setLevels(0.0F, 0.75F, 1.0F, 0.0F, 1.0F);
                filters.add(sunsetLevels);
                return new FilterGroup(filters);
            case SCENE_W_BACKLIT:
                SceneLevelsFilter backlitLevels = new SceneLevelsFilter();
                backlitLevels.setLevels(0.11764706F, 1.2F, 0.9098039F, 0.0F, 1.0F);
                filters.add(backlitLevels);
                return new FilterGroup(filters);
            case SCENE_W_BRIGHTEN:
                SceneLevelsFilter brightenLevels = new SceneLevelsFilter();
                brightenLevels.setLevels(0.0F, 1.5F, 0.7921569F, 0.0F, 1.0F);
                filters.add(brightenLevels);
                return new FilterGroup(filters);
            case SCENE_W_DARKEN:
                SceneLevelsFilter darkenLevels = new SceneLevelsFilter();
                darkenLevels.setLevels(0.05490196F, 0.64F, 1.0F, 0.0F, 1.0F);
                filters.add(darkenLevels);
                return new FilterGroup(filters);
            case SCENE_W_LOWSAT:
                // SCENE_W_LOWSAT is the only SCENE_W_ case that uses a dedicated filter class
                // instead of setLevels.
                filters.add(new LowSaturationFilter());
                return new FilterGroup(filters);
            case SCENE_W_HIGHSAT:
                SceneLevelsFilter highSatLevels = new SceneLevelsFilter();
                highSatLevels.setLevels(0.06666667F, 1.0F, 0.7529412F, 0.0F, 1.0F);
                filters.add(highSatLevels);
                return new FilterGroup(filters);
            case SCENE_F_BACKLIT:
                // The SCENE_F_ and SCENE_WN_ cases each wrap one JPEG tone map. From
                // SCENE_F_PORTRAIT on, the file names drop the scene_ part (filter_portrait.jpg,
                // filter_sunset.jpg), so paths cannot be built from case names.
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Scene/filter_scene_backlit.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case SCENE_F_CLOUDY:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Scene/filter_scene_cloudy.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case SCENE_F_DARKEN:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Scene/filter_scene_darken.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case SCENE_F_FLASH:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Scene/filter_scene_flash.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case SCENE_F_FLUORESCENT:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Scene/filter_scene_fluorescent.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case SCENE_F_FOOD:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Scene/filter_scene_food.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case SCENE_F_LANDSCAPE:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Scene/filter_scene_landscape.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case SCENE_F_NIGHT:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Scene/filter_scene_night.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case SCENE_F_PORTRAIT:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Scene/filter_portrait.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case SCENE_F_SANDSNOW:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Scene/filter_sandsnow.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case SCENE_F_SHADE:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Scene/filter_shade.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case SCENE_F_SUNSET:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Scene/filter_sunset.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case SCENE_F_THEATRE:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/Scene/filter_theatre.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case SCENE_WN_FENGJING:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/SceneW/filter_w_fengjing.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case SCENE_WN_SHIWU:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/SceneW/filter_w_shiwu.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case SCENE_WN_YANHUO:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/SceneW/filter_w_yanhuo.jpg", ToneCurveMapFilter.class));
                return new FilterGroup(filters);
            case SURI:
                // These cases wrap one curve from filter/name_acv each. File names match the case
                // names for most but not all of them, so check the path string when renaming.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/name_acv/Suri.acv"));
                return new FilterGroup(filters);
            case TAYLOR:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/name_acv/Taylor.acv"));
                return new FilterGroup(filters);
            case MONROE:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/name_acv/Monroe.acv"));
                return new FilterGroup(filters);
            case SHIRLEY:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/name_acv/Shirley.acv"));
                return new FilterGroup(filters);
            case HEPBURN:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/name_acv/Hepburn.acv"));
                return new FilterGroup(filters);
            case LILIANE:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/name_acv/Lily.acv"));
                return new FilterGroup(filters);
            case ALSA:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/name_acv/Alsa.acv"));
                return new FilterGroup(filters);
            case GARBO:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/name_acv/Garbo.acv"));
                return new FilterGroup(filters);
            case INGRID:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/name_acv/Ingrid.acv"));
                return new FilterGroup(filters);
            case MIHO:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/name_acv/Miho.acv"));
                return new FilterGroup(filters);
            case BETTY:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/name_acv/Betty.acv"));
                return new FilterGroup(filters);
            case SOPHIA:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/name_acv/Sophia.acv"));
                return new FilterGroup(filters);
            case VIVIEN:
                // Repeats BWRetro's first five steps value for value, including the centre move to
                // (0.35, 0.35), as separately built instances. Only the final curve file differs.
                filters.add(new SaturationFilter(0));
                filters.add(new ExposureFilter(-0.5f));
                centerPoint.x = 0.35f;
                centerPoint.y = 0.35f;
                filters.add(new VignetteExposureFilter(centerPoint, 0.2f, -0.5f, 0.4f, 0.85f));
                filters.add(new VignetteContrastFilter(centerPoint, 0.7f, 1.2f, 0.2f, 0.75f));
                filters.add(new VignetteSharpnessFilter(centerPoint, 0.18f, -0.45f, 0.2f, 0.75f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/name_acv/Vivien.acv"));
                return new FilterGroup(filters);
            case AUDREY:
                filters.add(FilterFactory2.createFilterFromAsset(context, "filter/BW/Kopan/map.png", ToneCurveMapFilter.class));
                filters.add(new SaturationFilter(0));
                return new FilterGroup(filters);
            case LOMO1:
                // setIntensity is applied to the helper's result before it joins the list. LOMO1
                // and LOMO2 use 0.6, LOMO3 0.875, LOMO5 0.9, LOMO9 0.6 and LOMO10 0.55, and LOMO16
                // applies 0.6 to the first of its two l16 copies.
                GPUImageFilter filter_lomo_1 = FilterFactory2.createLutFilterFromAsset(context, "filter/lomo/l1.acv");
                filter_lomo_1.setIntensity(0.6f);
                filters.add(filter_lomo_1);
                // Every recipe from LOMO1 to LOMO30 ends with LensVignetteFilter from the
                // no-argument constructor, whereas the SHX_LOMO cases pass 0.95 and place the
                // vignette first.
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO2:
                // LomoToneFilter comes before the curve here; RETRO_NIGHT_FATE also starts with
                // it.
                filters.add(new LomoToneFilter());
                GPUImageFilter filter_lomo_2 = FilterFactory2.createLutFilterFromAsset(context, "filter/lomo/l2.acv");
                filter_lomo_2.setIntensity(0.6f);
                filters.add(filter_lomo_2);
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO3:
                GPUImageFilter filter_lomo_3 = FilterFactory2.createLutFilterFromAsset(context, "filter/lomo/l3.acv");
                filter_lomo_3.setIntensity(0.875f);
                filters.add(filter_lomo_3);
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case SHX_LOMO_1:
                // SHX_LOMO_1 to SHX_LOMO_11 put LensVignetteFilter(0.95) before their curve.
                // SHX_LOMO_12 passes a second value, 0.5.
                filters.add(new LensVignetteFilter(0.95f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_lomo/shx_lomo_1.acv"));
                return new FilterGroup(filters);
            case SHX_LOMO_2:
                filters.add(new LensVignetteFilter(0.95f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_lomo/shx_lomo_2.acv"));
                return new FilterGroup(filters);
            case SHX_LOMO_3:
                filters.add(new LensVignetteFilter(0.95f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_lomo/shx_lomo_3.acv"));
                return new FilterGroup(filters);
            case SHX_LOMO_4:
                filters.add(new LensVignetteFilter(0.95f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_lomo/shx_lomo_4.acv"));
                return new FilterGroup(filters);
            case SHX_LOMO_5:
                filters.add(new LensVignetteFilter(0.95f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_lomo/shx_lomo_5.acv"));
                return new FilterGroup(filters);
            case SHX_LOMO_6:
                filters.add(new LensVignetteFilter(0.95f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_lomo/shx_lomo_6.acv"));
                return new FilterGroup(filters);
            case SHX_LOMO_7:
                filters.add(new LensVignetteFilter(0.95f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_lomo/shx_lomo_7.acv"));
                return new FilterGroup(filters);
            case SHX_LOMO_8:
                filters.add(new LensVignetteFilter(0.95f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_lomo/shx_lomo_8.acv"));
                return new FilterGroup(filters);
            case SHX_LOMO_9:
                filters.add(new LensVignetteFilter(0.95f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_lomo/shx_lomo_9.acv"));
                return new FilterGroup(filters);
            case SHX_LOMO_10:
                filters.add(new LensVignetteFilter(0.95f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_lomo/shx_lomo_10.acv"));
                return new FilterGroup(filters);
            case SHX_LOMO_11:
                filters.add(new LensVignetteFilter(0.95f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_lomo/shx_lomo_11.acv"));
                return new FilterGroup(filters);
            case SHX_LOMO_12:
                filters.add(new LensVignetteFilter(0.95f, 0.5f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_lomo/shx_lomo_12.acv"));
                return new FilterGroup(filters);

            case SHX_PURE_1:
                // SHX_PURE_1 to SHX_PURE_8 each wrap one curve from filter/shx_pure in a group.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_pure/shx_pure_1.acv"));
                return new FilterGroup(filters);
            case SHX_PURE_2:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_pure/shx_pure_2.acv"));
                return new FilterGroup(filters);
            case SHX_PURE_3:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_pure/shx_pure_3.acv"));
                return new FilterGroup(filters);
            case SHX_PURE_4:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_pure/shx_pure_4.acv"));
                return new FilterGroup(filters);
            case SHX_PURE_5:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_pure/shx_pure_5.acv"));
                return new FilterGroup(filters);
            case SHX_PURE_6:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_pure/shx_pure_6.acv"));
                return new FilterGroup(filters);
            case SHX_PURE_7:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_pure/shx_pure_7.acv"));
                return new FilterGroup(filters);
            case SHX_PURE_8:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_pure/shx_pure_8.acv"));
                return new FilterGroup(filters);

            case SHX_PURE_S_1:
                // Each SHX_PURE_S case adds SaturationFilter(0.7) before its curve. SHX_FILM_S
                // uses 0.6 and SHX_RETRO_S 0.57, so the families differ in that value as well as
                // in asset folder.
                filters.add(new SaturationFilter(0.7f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_pure_s/shx_pure_s_1.acv"));
                return new FilterGroup(filters);
            case SHX_PURE_S_2:
                filters.add(new SaturationFilter(0.7f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_pure_s/shx_pure_s_2.acv"));
                return new FilterGroup(filters);
            case SHX_PURE_S_3:
                filters.add(new SaturationFilter(0.7f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_pure_s/shx_pure_s_3.acv"));
                return new FilterGroup(filters);
            case SHX_PURE_S_4:
                filters.add(new SaturationFilter(0.7f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_pure_s/shx_pure_s_4.acv"));
                return new FilterGroup(filters);
            case SHX_PURE_S_5:
                filters.add(new SaturationFilter(0.7f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_pure_s/shx_pure_s_5.acv"));
                return new FilterGroup(filters);
            case SHX_PURE_S_6:
                filters.add(new SaturationFilter(0.7f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_pure_s/shx_pure_s_6.acv"));
                return new FilterGroup(filters);
            case SHX_PURE_S_7:
                filters.add(new SaturationFilter(0.7f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_pure_s/shx_pure_s_7.acv"));
                return new FilterGroup(filters);
            case SHX_PURE_S_8:
                filters.add(new SaturationFilter(0.7f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_pure_s/shx_pure_s_8.acv"));
                return new FilterGroup(filters);
            case SHX_PURE_S_9:
                filters.add(new SaturationFilter(0.7f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_pure_s/shx_pure_s_9.acv"));
                return new FilterGroup(filters);
            case SHX_PURE_S_10:
                filters.add(new SaturationFilter(0.7f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_pure_s/shx_pure_s_10.acv"));
                return new FilterGroup(filters);
            case SHX_PURE_S_11:
                filters.add(new SaturationFilter(0.7f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_pure_s/shx_pure_s_11.acv"));
                return new FilterGroup(filters);
            case SHX_PURE_S_12:
                filters.add(new SaturationFilter(0.7f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_pure_s/shx_pure_s_12.acv"));
                return new FilterGroup(filters);
            case SHX_FILM_1:
                // SHX_FILM_1 to SHX_FILM_10 each wrap one curve from filter/shx_film, with no
                // saturation step.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_film/shx_film_1.acv"));
                return new FilterGroup(filters);
            case SHX_FILM_2:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_film/shx_film_2.acv"));
                return new FilterGroup(filters);
            case SHX_FILM_3:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_film/shx_film_3.acv"));
                return new FilterGroup(filters);
            case SHX_FILM_4:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_film/shx_film_4.acv"));
                return new FilterGroup(filters);
            case SHX_FILM_5:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_film/shx_film_5.acv"));
                return new FilterGroup(filters);
            case SHX_FILM_6:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_film/shx_film_6.acv"));
                return new FilterGroup(filters);
            case SHX_FILM_7:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_film/shx_film_7.acv"));
                return new FilterGroup(filters);
            case SHX_FILM_8:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_film/shx_film_8.acv"));
                return new FilterGroup(filters);
            case SHX_FILM_9:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_film/shx_film_9.acv"));
                return new FilterGroup(filters);
            case SHX_FILM_10:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_film/shx_film_10.acv"));
                return new FilterGroup(filters);
            case SHX_FILM_S_1:
                filters.add(new SaturationFilter(0.6f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_film_s/shx_film_s_1.acv"));
                return new FilterGroup(filters);
            case SHX_FILM_S_2:
                filters.add(new SaturationFilter(0.6f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_film_s/shx_film_s_2.acv"));
                return new FilterGroup(filters);
            case SHX_FILM_S_3:
                filters.add(new SaturationFilter(0.6f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_film_s/shx_film_s_3.acv"));
                return new FilterGroup(filters);
            case SHX_FILM_S_4:
                filters.add(new SaturationFilter(0.6f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_film_s/shx_film_s_4.acv"));
                return new FilterGroup(filters);
            case SHX_FILM_S_5:
                filters.add(new SaturationFilter(0.6f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_film_s/shx_film_s_5.acv"));
                return new FilterGroup(filters);
            case SHX_FILM_S_6:
                filters.add(new SaturationFilter(0.6f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_film_s/shx_film_s_6.acv"));
                return new FilterGroup(filters);
            case SHX_RETRO_1:
                // SHX_RETRO_1 to SHX_RETRO_13 each wrap one curve from filter/shx_retro.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_retro/shx_retro_1.acv"));
                return new FilterGroup(filters);
            case SHX_RETRO_2:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_retro/shx_retro_2.acv"));
                return new FilterGroup(filters);
            case SHX_RETRO_3:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_retro/shx_retro_3.acv"));
                return new FilterGroup(filters);
            case SHX_RETRO_4:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_retro/shx_retro_4.acv"));
                return new FilterGroup(filters);
            case SHX_RETRO_5:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_retro/shx_retro_5.acv"));
                return new FilterGroup(filters);
            case SHX_RETRO_6:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_retro/shx_retro_6.acv"));
                return new FilterGroup(filters);
            case SHX_RETRO_7:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_retro/shx_retro_7.acv"));
                return new FilterGroup(filters);
            case SHX_RETRO_8:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_retro/shx_retro_8.acv"));
                return new FilterGroup(filters);
            case SHX_RETRO_9:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_retro/shx_retro_9.acv"));
                return new FilterGroup(filters);
            case SHX_RETRO_10:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_retro/shx_retro_10.acv"));
                return new FilterGroup(filters);
            case SHX_RETRO_11:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_retro/shx_retro_11.acv"));
                return new FilterGroup(filters);
            case SHX_RETRO_12:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_retro/shx_retro_12.acv"));
                return new FilterGroup(filters);
            case SHX_RETRO_13:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_retro/shx_retro_13.acv"));
                return new FilterGroup(filters);
            case SHX_RETRO_S_1:
                filters.add(new SaturationFilter(0.57f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_retro_s/shx_retro_s_1.acv"));
                return new FilterGroup(filters);
            case SHX_RETRO_S_2:
                filters.add(new SaturationFilter(0.57f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_retro_s/shx_retro_s_2.acv"));
                return new FilterGroup(filters);
            case SHX_RETRO_S_3:
                filters.add(new SaturationFilter(0.57f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_retro_s/shx_retro_s_3.acv"));
                return new FilterGroup(filters);
            case SHX_RETRO_S_4:
                filters.add(new SaturationFilter(0.57f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_retro_s/shx_retro_s_4.acv"));
                return new FilterGroup(filters);
            case SHX_RETRO_S_5:
                filters.add(new SaturationFilter(0.57f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/shx_retro_s/shx_retro_s_5.acv"));
                return new FilterGroup(filters);
            case LOMO4:
                // setRgbLevels gets 0, 0.71 and 227f / 255f, about 0.8902. The f suffix keeps the
                // division in float, since 227 / 255 in int arithmetic is 0. After it come the l4
                // curve, an OverlayBlendFilter from the class-only helper, OpacityFilter(0.14) and
                // the lens vignette.
                filters.add(new SaturationFilter(0.63f));
                ChannelAdjustFilter adjuster = new ChannelAdjustFilter();
                adjuster.setRgbLevels(0.0f, 0.71f, 227f / 255f);
                filters.add(adjuster);
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/lomo/l4.acv"));
                filters.add(FilterFactory2.createFilter(context, OverlayBlendFilter.class));
                filters.add(new OpacityFilter(0.14f));
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO5:
                GPUImageFilter filter_lomo_5 = FilterFactory2.createLutFilterFromAsset(context, "filter/lomo/l5.acv");
                filter_lomo_5.setIntensity(0.9f);
                filters.add(filter_lomo_5);
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO6:
                filters.add(new SaturationFilter(0.75f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/lomo/l6.acv"));
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO7:
                // 235f / 255 divides a float by an int, which promotes it to float: about 0.9216.
                // The red call takes five values: 0, 1.56, 179/255 ≈ 0.702, 100/255 ≈ 0.392 and
                // 123/255 ≈ 0.482.
                adjuster = new ChannelAdjustFilter();
                adjuster.setRgbLevels(0f, 0.42f, 235f / 255);
                adjuster.setRedLevels(0.0f, 1.56f, 179f / 255, 100f / 255, 123f / 255);
                filters.add(adjuster);
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO8:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/lomo/l8.acv"));
                // The balance is built empty and configured through setters: midtones {-0.10,
                // -0.135, 0} and setPreserveLuminosity(false). It sits between the l8 curve and
                // the vignette.
                ColorBalanceFilter colorFilter = new ColorBalanceFilter();
                colorFilter.setMidtones(new float[]{-0.10f, -0.135f, 0f});
                colorFilter.setPreserveLuminosity(false);
                filters.add(colorFilter);
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO9:
                GPUImageFilter filter_lomo_9 = FilterFactory2.createLutFilterFromAsset(context, "filter/lomo/l9.acv");
                filter_lomo_9.setIntensity(0.6f);
                filters.add(filter_lomo_9);
                adjuster = new ChannelAdjustFilter();
                // 34f / 255 ≈ 0.1333 and 220f / 255 ≈ 0.8627 are the fourth and fifth values,
                // after 0, 0.8 and 1. The 0.6-intensity l9 curve precedes this adjuster.
                adjuster.setRgbLevels(0f, 0.8f, 1f, 34f / 255, 220f / 255);
                filters.add(adjuster);
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO10:
                filters.add(new SaturationFilter(0.85f));
                GPUImageFilter filter_lomo_10 = FilterFactory2.createLutFilterFromAsset(context, "filter/lomo/l10.acv");
                filter_lomo_10.setIntensity(0.55f);
                filters.add(filter_lomo_10);
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO11:
                // Passes three new arrays to the three-argument ColorBalanceFilter instead of the
                // scratch triples. Colour ints such as 863504640 go straight to
                // createFilterFromColor with the blend class.
                filters.add(new ColorBalanceFilter(new float[]{0, -0.05f, 0}, new float[]{-0.12f, 0.09f, -0.03f}, new float[]{0, -0.065f, 0.13f}));
                filters.add(FilterFactory2.createFilterFromColor(context, 863504640, ExclusionBlendFilter.class));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/lomo/l11.acv"));
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO12:
                // OpacityFilter(0.60) comes first here, while LOMO4, LOMO17, LOMO27, LOMO28 and
                // LOMO30 place their opacity step after colour or blend steps.
                filters.add(new OpacityFilter(0.60f));
                ColorBalanceFilter colorFilter2 = new ColorBalanceFilter();
                colorFilter2.setMidtones(new float[]{0.00f, 0.00f, 0.105f});
                colorFilter2.setHighlights(new float[]{-0.23f, 0.01f, -0.16f});
                colorFilter2.setPreserveLuminosity(false);
                filters.add(colorFilter2);
                filters.add(FilterFactory2.createFilterFromColor(context, -5456156, SoftLightBlendFilter.class));
                filters.add(FilterFactory2.createFilterFromColor(context, -16767389, LightenBlendFilter.class));
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO13:
                filters.add(FilterFactory2.createFilterFromColor(context, -9652759, SoftLightBlendFilter.class));
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO14:
                filters.add(new SaturationFilter(1.21f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/lomo/l14.acv"));
                filters.add(FilterFactory2.createFilterFromColor(context, -16185051, ExclusionBlendFilter.class));
                filters.add(new SharpenFilter());
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO15:
                // The first adjuster gets 0, 1, 1, then 29/255 ≈ 0.1137 and 223/255 ≈ 0.8745,
                // before the l15 curve.
                adjuster = new ChannelAdjustFilter();
                adjuster.setRgbLevels(0f, 1f, 1f, 29f / 255, 223f / 255);
                filters.add(adjuster);
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/lomo/l15.acv"));
                // Reassigning adjuster builds a second instance, and the first stays in the list
                // unchanged because only the variable moves. This one gets 45/255 ≈ 0.1765, 1.16,
                // 224/255 ≈ 0.8784, 22/255 ≈ 0.0863 and 219/255 ≈ 0.8588.
                adjuster = new ChannelAdjustFilter();
                adjuster.setRgbLevels(45f / 255, 1.16f, 224f / 255, 22f / 255, 219f / 255);
                filters.add(adjuster);
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO16:
                // Values are 30/255 ≈ 0.1176, 0.7, 1, 49/255 ≈ 0.1922 and 1.
                adjuster = new ChannelAdjustFilter();
                adjuster.setRgbLevels(30f / 255, 0.7f, 1f, 49f / 255, 1f);
                filters.add(adjuster);
                GPUImageFilter filter_lomo_16 = FilterFactory2.createLutFilterFromAsset(context, "filter/lomo/l16.acv");
                filter_lomo_16.setIntensity(0.6f);
                filters.add(filter_lomo_16);
                // A separate helper call adds a second l16 curve with no setIntensity call, right
                // after the 0.6 copy, so the group holds two instances of that curve.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/lomo/l16.acv"));
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO17:
                // Three new arrays feed the balance. The adjuster gets 9/255 ≈ 0.0353, 1.74,
                // 206/255 ≈ 0.8078, 25/255 ≈ 0.0980 and 229/255 ≈ 0.8980, and OpacityFilter(0.60)
                // follows.
                filters.add(new ColorBalanceFilter(new float[]{-0.21f, -0.04f, 0.365f}, new float[]{-0.115f, 0.065f, 0.15f}, new float[]{0.21f, -0.01f, -0.335f}));
                adjuster = new ChannelAdjustFilter();
                adjuster.setRgbLevels(9f / 255, 1.74f, 206f / 255, 25f / 255, 229f / 255);
                filters.add(adjuster);
                filters.add(new OpacityFilter(0.60f));
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO18:
                adjuster = new ChannelAdjustFilter();
                // A three-value adjuster (0, 0.6, 1) comes before the l18 curve, and HueFilter
                // uses its no-argument constructor.
                adjuster.setRgbLevels(0f, 0.6f, 1f);
                filters.add(adjuster);
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/lomo/l18.acv"));
                filters.add(new HueFilter());
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO19:
                // Brightness and contrast come in three pairs: -0.25 with 2.0 before the curve,
                // then 0.27 with 0.76 and 0.03 with 1.11 after the four-argument balance. Each
                // pair is built as new instances, so moving one line changes only its position in
                // the list.
                filters.add(new BrightnessFilter(-0.25f));
                filters.add(new ContrastFilter(2.00f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/lomo/l19.acv"));
                ColorBalanceFilter colorFilter3 = new ColorBalanceFilter(new float[]{0, -0.025f, 0.12f},
                        new float[]{0, 0, 0.31f},
                        new float[]{0, -0.015f, -0.065f}, false);
                filters.add(colorFilter3);
                filters.add(new BrightnessFilter(0.27f));
                filters.add(new ContrastFilter(0.76f));
                filters.add(new BrightnessFilter(0.03f));
                filters.add(new ContrastFilter(1.11f));
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO20:
                filters.add(new ContrastFilter(1.25f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/lomo/l20.acv"));
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO21:
                // Assigns colorFilter2, the variable declared in LOMO12, to a fresh balance with
                // highlights {-0.125, 0, 0.135} and setPreserveLuminosity(false).
                colorFilter2 = new ColorBalanceFilter();
                colorFilter2.setHighlights(new float[]{-0.125f, 0.00f, 0.135f});
                colorFilter2.setPreserveLuminosity(false);
                filters.add(colorFilter2);
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO22:
                colorFilter2 = new ColorBalanceFilter();
                // Two separate balances sit around a multiply blend with colour -2613: highlights
                // {0.195, 0, -0.37} then {0.315, 0, 0}. Neither calls setPreserveLuminosity,
                // unlike LOMO21. LOMO23 keeps this shape with {0.415, 0, 0} then {-0.24, 0, 0.11}.
                colorFilter2.setHighlights(new float[]{0.195f, 0f, -0.37f});
                filters.add(colorFilter2);
                filters.add(FilterFactory2.createFilterFromColor(context, -2613, MultiplyBlendFilter.class));
                colorFilter2 = new ColorBalanceFilter();
                colorFilter2.setHighlights(new float[]{0.315f, 0f, 0f});
                filters.add(colorFilter2);
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO23:
                colorFilter2 = new ColorBalanceFilter();
                colorFilter2.setHighlights(new float[]{0.415f, 0f, 0f});
                filters.add(colorFilter2);
                filters.add(FilterFactory2.createFilterFromColor(context, -2613, MultiplyBlendFilter.class));
                colorFilter2 = new ColorBalanceFilter();
                colorFilter2.setHighlights(new float[]{-0.24f, 0f, 0.11f});
                filters.add(colorFilter2);
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO24:
                // The first balance gets v1 = {0, 0, 0}, v2 = {-0.315, -0.085, 0.23} and v3 = {0,
                // 0, -0.5}. The adjuster's 0.7647059 equals 195/255.
                v2[0] = -0.315f;
                v2[1] = -0.085f;
                v2[2] = 0.23f;
                v3[2] = -0.5F;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                adjuster = new ChannelAdjustFilter();
                adjuster.setRgbLevels(0f, 1.23f, 0.7647059F);
                filters.add(adjuster);
                // v2 becomes {0.125, 0, 0.185} and v3 is reset to zeros before the second balance,
                // this time with the four-argument form and false.
                v2[0] = 0.125f;
                v2[1] = 0f;
                v2[2] = 0.185f;
                v3[2] = 0f;
                filters.add(new ColorBalanceFilter(v1, v2, v3, false));
                // Only v2[0] and v2[2] change, so the third balance gets v2 = {-0.19, 0, 0.22},
                // keeping v2[1] = 0 from the line above.
                v2[0] = -0.19f;
                v2[2] = 0.22f;
                filters.add(new ColorBalanceFilter(v1, v2, v3, false));
                filters.add(FilterFactory2.createFilterFromColor(context, -2104, MultiplyBlendFilter.class));
                // The fourth balance, placed after the multiply blend with colour -2104, gets v2 =
                // {-0.305, -0.095, -0.105}, with v1 and v3 still zero.
                v2[0] = -0.305f;
                v2[1] = -0.095f;
                v2[2] = -0.105f;
                filters.add(new ColorBalanceFilter(v1, v2, v3, false));
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO25:
                // The first balance gets v1 = {0, 0, 0.33}, v2 = {0, 0, -0.195} and v3 = {0,
                // 0.145, 0}.
                v2[2] = -0.195f;
                v3[1] = 0.145f;
                v1[2] = 0.33f;
                filters.add(new ColorBalanceFilter(v1, v2, v3, false));
                // The second balance gets v1 = {0, 0, 0}, v2 = {-0.45, -0.32, -0.45} and v3 =
                // {-0.085, 0, 0}. Resetting v1[2] and v3[1] to 0 is what removes the first
                // balance's values from this one.
                v2[0] = -0.45f;
                v2[1] = -0.32f;
                v2[2] = -0.45f;
                v3[0] = -0.085f;
                v3[1] = 0.00f;
                v1[2] = 0.0f;
                filters.add(new ColorBalanceFilter(v1, v2, v3, false));
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO26:
                v2[1] = -0.29f;
                v2[2] = -0.145f;
                v3[2] = 0.175f;
                v1[0] = -0.49f;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                // The balance gets v1 = {-0.49, 0, 0}, v2 = {0, -0.29, -0.145} and v3 = {0, 0,
                // 0.175}.
                filters.add(FilterFactory2.createFilterFromColor(context, -2063609232, MultiplyBlendFilter.class));
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO27:
                // The first balance gets v1 = {-0.49, 0, 0}, v2 = {0, 0, -0.125} and v3 = {0, 0,
                // 0.13}.
                v2[2] = -0.125f;
                v3[2] = 0.13f;
                v1[0] = -0.49f;
                ColorBalanceFilter colorFilter_lomo_27 = new ColorBalanceFilter(v1, v2, v3);
                filters.add(colorFilter_lomo_27);
                // After these resets, the second balance gets v1 = {0, 0, 0.34} and zero v2 and
                // v3. Reassigning colorFilter_lomo_27 creates a new instance, so the first stays
                // in the list as built.
                v2[2] = 0f;
                v3[2] = 0.0f;
                v1[0] = 0f;
                v1[2] = 0.34f;
                colorFilter_lomo_27 = new ColorBalanceFilter(v1, v2, v3);
                filters.add(colorFilter_lomo_27);
                filters.add(FilterFactory2.createFilterFromColor(context, -9559, MultiplyBlendFilter.class));
                filters.add(new OpacityFilter(0.55f));
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO28:
                // Desaturation and the l28 curve come first. The balance then gets v1 = {0.145, 0,
                // 0.085}, v2 = {-0.055, 0, 0.08} and v3 = {0, 0, 0}, before a multiply blend and
                // OpacityFilter(0.09).
                filters.add(new SaturationFilter(0));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/lomo/l28.acv"));
                v2[0] = -0.055F;
                v2[2] = 0.08F;
                v1[0] = 0.145f;
                v1[2] = 0.085f;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                filters.add(FilterFactory2.createFilterFromColor(context, -19456, MultiplyBlendFilter.class));
                filters.add(new OpacityFilter(0.09f));
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO29:
                // The balance gets v1 = {0.055, -0.245, -0.27}, v2 = {0.315, 0.30, 0.345} and v3 =
                // {0, 0.12, 0.26}. The colour int -3417159 then feeds both a ColorTintFilter and a
                // multiply blend.
                v2[0] = 0.315F;
                v2[1] = 0.30F;
                v2[2] = 0.345F;
                v1[0] = 0.055F;
                v1[1] = -0.245F;
                v1[2] = -0.270F;
                v3[1] = 0.12F;
                v3[2] = 0.26F;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                filters.add(new ColorTintFilter(-3417159));
                filters.add(FilterFactory2.createFilterFromColor(context, -3417159, MultiplyBlendFilter.class));
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case LOMO30:
                // The first balance gets v1 = {0, 0, 0}, v2 = {0.23, -0.145, 0.03} and v3 =
                // {-0.25, 0.05, -0.15}. An exclusion blend and OpacityFilter(0.51) follow.
                v2[0] = 0.230F;
                v2[1] = -0.145F;
                v2[2] = 0.030f;
                v3[0] = -0.250f;
                v3[1] = 0.050f;
                v3[2] = -0.150f;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                filters.add(FilterFactory2.createFilterFromColor(context, -16763238, ExclusionBlendFilter.class));
                filters.add(new OpacityFilter(0.51f));
                // The second balance gets v2 = {0, -0.17, -0.01} with v3 cleared, so only v2
                // carries values into it.
                v2[0] = 0.000F;
                v2[1] = -0.17f;
                v2[2] = -0.0100f;
                v3[0] = 0.0f;
                v3[1] = 0.0f;
                v3[2] = 0.0f;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                filters.add(new LensVignetteFilter());
                return new FilterGroup(filters);
            case HALO1:
                // Every HALO case starts from filter/softlight.acv and ends with GlowFilter. They
                // vary the two-argument WhiteBalanceFilter, an optional saturation step and the
                // glow amount. HALO1 and HALO3 differ only in glow, 0.8 against 0.4. HALO5 has no
                // white-balance step.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/softlight.acv"));
                filters.add(new WhiteBalanceFilter(4850, 40));
                filters.add(new GlowFilter(0.8f));
                return new FilterGroup(filters);
            case HALO2:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/softlight.acv"));
                filters.add(new WhiteBalanceFilter(4490, 0));
                // Saturation here comes from SaturationConverter.fromPercent, imported from a
                // different package than the ValueConverter used by the FILM_ letter cases, so the
                // percent is converted before the filter sees it.
                filters.add(new SaturationFilter(SaturationConverter.fromPercent(42)));
                filters.add(new GlowFilter(0.40f));
                return new FilterGroup(filters);
            case HALO3:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/softlight.acv"));
                filters.add(new WhiteBalanceFilter(4850, 40));
                filters.add(new GlowFilter(0.40f));
                return new FilterGroup(filters);
            case HALO4:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/softlight.acv"));
                filters.add(new WhiteBalanceFilter(7900, 0));
                filters.add(new SaturationFilter(SaturationConverter.fromPercent(34)));
                filters.add(new GlowFilter(0.40f));
                return new FilterGroup(filters);
            case HALO5:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/softlight.acv"));
                filters.add(new SaturationFilter(SaturationConverter.fromPercent(36)));
                filters.add(new GlowFilter(0.20f));
                return new FilterGroup(filters);
            case HALO6:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/softlight.acv"));
                filters.add(new SaturationFilter(SaturationConverter.fromPercent(25)));
                filters.add(new WhiteBalanceFilter(6300, 0));
                filters.add(new GlowFilter(0.40f));
                return new FilterGroup(filters);
            case HALO7:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/softlight.acv"));
                filters.add(new SaturationFilter(SaturationConverter.fromPercent(40)));
                filters.add(new WhiteBalanceFilter(4300, 90));
                filters.add(new GlowFilter(0.64f));
                return new FilterGroup(filters);
            case SEASON_SPRING_GLORIOUS_BABY:
                // Several SEASON_ cases return a dedicated filter class built with no arguments
                // and no asset path in this method.
                return new SpringGloriousBabyFilter();
            case SEASON_SPRING_BLOSSOM:
                return new SpringBlossomFilter();
            case SEASON_SPRING_LIGHT:
                return new SpringLightFilter();
            case SEASON_SUMMER_CLASSIC:
                // Two separate brightness steps, 0.04 before classic_1 and 0.13 after it, bracket
                // the first curve. The adjuster changes only the per-channel levels: red and green
                // middles 0.94 and 0.96, and blue 14/255 ≈ 0.0549, 0.89 and 247/255 ≈ 0.9686.
                // classic_2 follows.
                filters.add(new BrightnessFilter(0.04f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/season/summer/classic_1.acv"));
                filters.add(new BrightnessFilter(0.13f));
                ChannelAdjustFilter summerClassicLevels = new ChannelAdjustFilter();
                summerClassicLevels.setRedLevels(0.0F, 0.94F, 1.0F);
                summerClassicLevels.setGreenLevels(0.0F, 0.96F, 1.0F);
                summerClassicLevels.setBlueLevels(0.05490196F, 0.89F, 0.96862745F);
                filters.add(summerClassicLevels);
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/season/summer/classic_2.acv"));
                return new FilterGroup(filters);
            case SEASON_SUMMER_INDIAN:
                return new SummerIndianFilter();
            case SEASON_SUMMER_DAY:
                return new SummerDayFilter();
            case SEASON_AUTUMN_DAWOOD_HAMADA:
                ChannelAdjustFilter dawoodHamadaLevels = new ChannelAdjustFilter();
                // 0.078431375 equals 20/255. Exposure 0.355 and saturation 1.1 follow, then the
                // curve.
                dawoodHamadaLevels.setRgbLevels(0.078431375F, 1f, 1f);
                filters.add(dawoodHamadaLevels);
                filters.add(new ExposureFilter(0.355f));
                filters.add(new SaturationFilter(1.1f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/season/autumn/dawood_hamada.acv"));
                return new FilterGroup(filters);
            case SEASON_AUTUMN_GENTLE:
                return new AutumnGentleFilter();
            case SEASON_AUTUMN_PREMIUM:
                return new AutumnPremiumFilter();
            case SEASON_WINTER_ICED:
                // Saturation 1.3, then levels 23/255 ≈ 0.0902, 1.16, 225/255 ≈ 0.8824, 18/255 ≈
                // 0.0706 and 245/255 ≈ 0.9608. Last comes a curve built by the class-taking helper
                // as WinterIcedFilter.
                filters.add(new SaturationFilter(1.3f));
                ChannelAdjustFilter winterIcedLevels = new ChannelAdjustFilter();
                winterIcedLevels.setRgbLevels(0.09019608F, 1.16F, 0.88235295F, 0.07058824F, 0.9607843F);
                filters.add(winterIcedLevels);
                filters.add(FilterFactory2.createLutFilterWithClass(context, "filter/season/winter/iced.acv", WinterIcedFilter.class));
                return new FilterGroup(filters);
            case SEASON_WINTER_SNAPPY_BABY:
                return new WinterSnappyBabyFilter();
            case SEASON_WINTER_SOFT_BROWN:
                // Returns the class-taking helper's result unwrapped, where SEASON_WINTER_ICED
                // puts the same kind of call inside a group.
                return FilterFactory2.createLutFilterWithClass(context, "filter/season/winter/soft_brown.acv", WinterSoftBrownFilter.class);
            case SWEET_PREMIUM:
                // Two curve files from filter/sweet come before SweetPremiumFilter, which takes no
                // arguments.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/sweet/premium_1.acv"));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/sweet/premium_2.acv"));
                filters.add(new SweetPremiumFilter());
                return new FilterGroup(filters);
            case SWEET_ACTION:
                // Returns VibranceFilter(-1) unwrapped. -1 is the lowest vibrance value this
                // method passes; the others range from -0.30 to 0.39.
                return new VibranceFilter(-1f);
            case SWEET_CERULEAN_BLUE:
                ChannelAdjustFilter ceruleanBlueLevels = new ChannelAdjustFilter();
                // The rgb adjuster gets (0, 1.23, 1). The per-channel adjuster gets red 0, 1.1, 1,
                // 0, 211/255 ≈ 0.8275, green high 250/255 ≈ 0.9804 and blue high 218/255 ≈ 0.8549.
                ceruleanBlueLevels.setRgbLevels(0.0F, 1.23F, 1.0F);
                filters.add(ceruleanBlueLevels);

                ChannelAdjustFilter channelLevels = new ChannelAdjustFilter();
                channelLevels.setRedLevels(0.0F, 1.1F, 1.0F, 0.0F, 0.827451F);
                channelLevels.setGreenLevels(0.0F, 1.0F, 0.98039216F);
                channelLevels.setBlueLevels(0.0F, 1.0F, 0.85490197F);

                filters.add(channelLevels);
                return new FilterGroup(filters);
            case SWEET_DEEP_PURPLE:
                ChannelAdjustFilter deepPurpleLevels = new ChannelAdjustFilter();
                // The rgb middle is 0.81. The per-channel values reuse channelLevels and set red
                // low output 30/255 ≈ 0.1176, green high output 244/255 ≈ 0.9569 and blue middle
                // 1.11 with low output 20/255.
                deepPurpleLevels.setRgbLevels(0.0F, 0.81F, 1.0F);
                filters.add(deepPurpleLevels);

                channelLevels = new ChannelAdjustFilter();
                channelLevels.setRedLevels(0.0F, 1.0F, 1.0F, 0.11764706F, 1.0F);
                channelLevels.setGreenLevels(0.0F, 1.0F, 1.0F, 0.0F, 0.95686275F);
                channelLevels.setBlueLevels(0.0F, 1.11F, 1.0F, 0.078431375F, 1.0F);

                filters.add(channelLevels);
                return new FilterGroup(filters);
            case SWEET_HAZY_TEAL:
                ChannelAdjustFilter hazyTealLevels = new ChannelAdjustFilter();
                // The rgb adjuster gets 25/255 ≈ 0.0980, 1.29, 1, 65/255 ≈ 0.2549 and 1. Two
                // adjusters and OpacityFilter(0.65) make up the group.
                hazyTealLevels.setRgbLevels(0.09803922F, 1.29F, 1.0F, 0.25490198F, 1.0F);
                filters.add(hazyTealLevels);

                channelLevels = new ChannelAdjustFilter();
                channelLevels.setRedLevels(0.17254902F, 1.1F, 0.95686275F);
                channelLevels.setGreenLevels(0.0F, 1.14F, 1.0F, 0.023529412F, 1.0F);
                channelLevels.setBlueLevels(0.0F, 1.0F, 1.0F, 0.06666667F, 0.9372549F);

                filters.add(channelLevels);
                filters.add(new OpacityFilter(0.65f));
                return new FilterGroup(filters);
            case SWEET_LAVENDER_HAZE:
                ChannelAdjustFilter lavenderHazeLevels = new ChannelAdjustFilter();
                // The rgb adjuster gets 19/255 ≈ 0.0745, 1.24, 1, 48/255 ≈ 0.1882 and 1. The
                // second adjuster sets red and blue only, leaving green at whatever the class
                // starts with.
                lavenderHazeLevels.setRgbLevels(0.07450981F, 1.24F, 1.0F, 0.1882353F, 1.0F);
                filters.add(lavenderHazeLevels);

                channelLevels = new ChannelAdjustFilter();
                channelLevels.setRedLevels(0.11372549F, 1.08F, 0.99215686F, 0.2901961F, 0.98039216F);
                channelLevels.setBlueLevels(0.10980392F, 1.07F, 1.0F, 0.2901961F, 0.93333334F);

                filters.add(channelLevels);
                return new FilterGroup(filters);
            case SWEET_MAGENTA:
                // channelLevels is the variable declared in SWEET_CERULEAN_BLUE. This case
                // returns the adjuster by itself rather than in a FilterGroup. Its levels match
                // the second adjuster of SWEET_DEEP_PURPLE except the red low output: 0.10980392
                // (28/255) here against 0.11764706 (30/255) there.
                channelLevels = new ChannelAdjustFilter();
                channelLevels.setRedLevels(0.0F, 1.0F, 1.0F, 0.10980392F, 1.0F);
                channelLevels.setGreenLevels(0.0F, 1.0F, 1.0F, 0.0F, 0.95686275F);
                channelLevels.setBlueLevels(0.0F, 1.0F, 1.0F, 0.078431375F, 1.0F);
                return channelLevels;
            case SWEET_MORNING_GLOW:
                ChannelAdjustFilter morningGlowLevels = new ChannelAdjustFilter();
                // Only the blue middle, 1.3, is set, and the adjuster is returned unwrapped.
                morningGlowLevels.setBlueLevels(0.0F, 1.3F, 1.0F);
                return morningGlowLevels;
            case SWEET_PRIMUEM:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/sweet/primuem_1.acv"));
                // The balance gets v1 = {0, -0.06, -0.06}, v2 = {-0.06, -0.03, 0.115} and v3 =
                // {-0.06, 0, 0.025}, between a soft-light colour blend and a screen colour blend.
                // SWEET_PRIMUEM and SWEET_PREMIUM are separate cases with different recipes.
                filters.add(FilterFactory2.createFilterFromColor(context, 142677526, SoftLightBlendFilter.class));
                v2[0] = -0.06f;
                v2[1] = -0.03f;
                v2[2] = 0.115f;
                v1[1] = -0.06f;
                v1[2] = -0.06f;
                v3[0] = -0.06f;
                v3[2] = 0.025f;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                filters.add(FilterFactory2.createFilterFromColor(context, 993300109, ScreenBlendFilter.class));

                ChannelAdjustFilter primuemLevels = new ChannelAdjustFilter();
                // 0.08235294 is 21/255 and 0.12941177 is 33/255. Vibrance 0.05 after the second
                // curve ends the recipe.
                primuemLevels.setRgbLevels(0.08235294F, 0.77F, 1.0F, 0.12941177F, 1.0F);
                filters.add(primuemLevels);
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/sweet/primuem_2.acv"));

                filters.add(new VibranceFilter(0.05F));
                return new FilterGroup(filters);
            case SWEET_ROMANCE:
                // SWEET_ROMANCE and SWEET_RUSTY_TINT return the class-taking helper's result
                // unwrapped.
                return FilterFactory2.createLutFilterWithClass(context, "filter/sweet/romance.acv", SweetRomanceFilter.class);
            case SWEET_RUSTY_TINT:
                return FilterFactory2.createLutFilterWithClass(context, "filter/sweet/rusty_tint.acv", SweetRustyTintFilter.class);
            case SWEET_SO_COOL:
                return new SweetSoCoolFilter();
            case SWEET_SWEET:
                channelLevels = new ChannelAdjustFilter();
                // Reuses channelLevels for an rgb adjuster of 0, 1.5, 1, 20/255 ≈ 0.0784 and 1,
                // ahead of sweet.acv.
                channelLevels.setRgbLevels(0.0F, 1.5F, 1.0F, 0.078431375F, 1.0F);
                filters.add(channelLevels);
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/sweet/sweet.acv"));
                return new FilterGroup(filters);
            case SWEET_SWEETFALLELHHRACE:
                // Returns the curve unwrapped, with the asset name exactly as written.
                return FilterFactory2.createLutFilterFromAsset(context, "filter/sweet/sweet_fall_eLHHrace.acv");
            case SWEET_WAKE_UP:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/sweet/wake_up_1.acv"));
                // Three separate adjusters are built through one variable. The first gets 13/255 ≈
                // 0.0510, 1.13, 1, 35/255 ≈ 0.1373 and 243/255 ≈ 0.9529. The second sets rgb to
                // (0, 1, 1, 0, 1) plus blue output 53/255 ≈ 0.2078 to 228/255 ≈ 0.8941. The third
                // sets blue to (0, 1, 1, 0, 1) and green middle 1.11. The second curve comes from
                // filter/fresh.
                ChannelAdjustFilter wakeUpLevels = new ChannelAdjustFilter();
                wakeUpLevels.setRgbLevels(0.050980393F, 1.13F, 1.0F, 0.13725491F, 0.9529412F);
                filters.add(wakeUpLevels);
                wakeUpLevels = new ChannelAdjustFilter();
                wakeUpLevels.setRgbLevels(0.0F, 1.0F, 1.0F, 0.0F, 1.0F);
                wakeUpLevels.setBlueLevels(0.0F, 1.0F, 1.0F, 0.20784314F, 0.89411765F);
                filters.add(wakeUpLevels);
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/fresh/wake_up_2.acv"));
                wakeUpLevels = new ChannelAdjustFilter();
                wakeUpLevels.setBlueLevels(0.0F, 1.0F, 1.0F, 0.0F, 1.0F);
                wakeUpLevels.setGreenLevels(0.0F, 1.11F, 1.0F);
                filters.add(wakeUpLevels);
                return new FilterGroup(filters);
            case FADE_BEAUTIFULLY:
                // Returns the class-taking helper's result as FadeBeautifullyFilter, unwrapped.
                return FilterFactory2.createLutFilterWithClass(context, "filter/fade/beautifully.acv", FadeBeautifullyFilter.class);
            case FADE_COOL_HAZE:
                return new FadeCoolHazeFilter();
            case FADE_CUSTOM_CLEAN_LIGHT:
                // FADE_CUSTOM_CLEAN_LIGHT and SWEET_CUSTOM_CLEAN_LIGHT make the same call with the
                // same colour and class, each building its own instance.
                return FilterFactory2.createFilterFromColor(context, 0xfffefefe, SoftLightBlendFilter.class);
            case FADE_DARK_DESATURATE:
                ChannelAdjustFilter darkDesaturateLevels = new ChannelAdjustFilter();
                // 0.039215688 equals 10/255. Contrast 0.8, vibrance 0.25, saturation 0.45 and
                // exposure 0.06 follow, then a soft-light colour blend last.
                darkDesaturateLevels.setRgbLevels(0.039215688F, 1.0F, 1.0F);
                filters.add(darkDesaturateLevels);
                filters.add(new ContrastFilter(0.8f));
                filters.add(new VibranceFilter(0.25f));
                filters.add(new SaturationFilter(0.45f));
                filters.add(new ExposureFilter(0.06f));
                filters.add(FilterFactory2.createFilterFromColor(context, 450746289, SoftLightBlendFilter.class));
                return new FilterGroup(filters);
            case FADE_DIFFUSED_MATTE:
                // The exclusion colour blend comes first. The adjuster then sets red 0, 1.03,
                // 254/255 and blue middle 0.97, leaving green unset.
                filters.add(FilterFactory2.createFilterFromColor(context, -620159955, ExclusionBlendFilter.class));
                ChannelAdjustFilter diffusedMatteLevels = new ChannelAdjustFilter();
                diffusedMatteLevels.setRedLevels(0.0F, 1.03F, 0.99607843F);
                diffusedMatteLevels.setBlueLevels(0.0F, 0.97F, 1.0F);
                filters.add(diffusedMatteLevels);
                return new FilterGroup(filters);
            case FADE_EVERYDAY:
                // After the curve, the rgb adjuster gets 10/255 ≈ 0.0392, 1.1 and 245/255 ≈
                // 0.9608. Vibrance 0.12, saturation 0.88, contrast 0.96 and exposure 0.03 follow.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/fade/everyday.acv"));
                ChannelAdjustFilter everydayLevels = new ChannelAdjustFilter();
                everydayLevels.setRgbLevels(0.039215688F, 1.1F, 0.9607843F);
                filters.add(everydayLevels);
                filters.add(new VibranceFilter(0.12f));
                filters.add(new SaturationFilter(0.88f));
                filters.add(new ContrastFilter(0.96f));
                filters.add(new ExposureFilter(0.03f));
                return new FilterGroup(filters);
            case FADE_LIME:
                // Two separate BrightnessFilter(0.07) instances sit on either side of the lime
                // curve, so the recipe raises brightness both before and after it.
                filters.add(new BrightnessFilter(0.07f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/fade/lime.acv"));
                filters.add(new BrightnessFilter(0.07f));
                return new FilterGroup(filters);
            case FADE_LUCID:
                // Contrast 1.34 and saturation 0.81 come before three colour blends in normal,
                // screen and lighten order, each with its own colour int.
                filters.add(new ContrastFilter(1.34f));
                filters.add(new SaturationFilter(0.81f));
                filters.add(FilterFactory2.createFilterFromColor(context, 704643071, NormalBlendFilter.class));
                filters.add(FilterFactory2.createFilterFromColor(context, 451103820, ScreenBlendFilter.class));
                filters.add(FilterFactory2.createFilterFromColor(context, 447183225, LightenBlendFilter.class));
                return new FilterGroup(filters);
            case FADE_RETRO:
                // Saturation 0.55, an add colour blend, then saturation 0.7, and the curve last.
                // The two saturation steps are distinct instances at different list positions.
                filters.add(new SaturationFilter(0.55f));
                filters.add(FilterFactory2.createFilterFromColor(context, 862786269, AddBlendFilter.class));
                filters.add(new SaturationFilter(0.7f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/fade/retro.acv"));
                return new FilterGroup(filters);
            case FADE_WHITE_WASH:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/fade/white_wash.acv"));
                // The white_wash curve is followed by VibranceFilter(-0.30).
                filters.add(new VibranceFilter(-0.30f));
                return new FilterGroup(filters);
            case SWEET_CUSTOM_CLEAN_LIGHT:
                return FilterFactory2.createFilterFromColor(context, 0xfffefefe, SoftLightBlendFilter.class);
            case RETRO_PS:
                // Hue 12, saturation 0.83 and a normal colour blend follow the ps curve. The rgb
                // adjuster's 0.12941177 equals 33/255, and contrast 1.08 closes the group.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/retro/ps.acv"));
                filters.add(new HueFilter(12.0f));
                filters.add(new SaturationFilter(0.83f));
                filters.add(FilterFactory2.createFilterFromColor(context, 301989888, NormalBlendFilter.class));

                ChannelAdjustFilter retroPsLevels = new ChannelAdjustFilter();
                retroPsLevels.setRgbLevels(0.12941177F, 1.0f, 1.0F);
                filters.add(retroPsLevels);
                filters.add(new ContrastFilter(1.08f));
                return new FilterGroup(filters);
            case RETRO_A_VOL_1:
                // Two curves from the a_vol_1 pair, then HueFilter(1.0) and saturation 0.52.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/retro/a_vol_1_1.acv"));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/retro/a_vol_1_2.acv"));
                filters.add(new HueFilter(1.0f));
                filters.add(new SaturationFilter(0.52f));
                return new FilterGroup(filters);
            case RETRO_A_VOL_2:
                // RETRO_A_VOL_2 wraps its single curve in a group, while RETRO_A_VOL_3, _4, _12
                // and _22 return the curve unwrapped.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/retro/a_vol_2_1.acv"));
                return new FilterGroup(filters);
            case RETRO_A_VOL_3:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/retro/a_vol_3_1.acv");
            case RETRO_A_VOL_4:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/retro/a_vol_4_1.acv");
            case RETRO_A_VOL_12:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/retro/a_vol_12_1.acv");
            case RETRO_A_VOL_20:
                // Saturation 0.75 before the a_vol_20 curve, in a group.
                filters.add(new SaturationFilter(0.75f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/retro/a_vol_20_1.acv"));
                return new FilterGroup(filters);
            case RETRO_A_VOL_22:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/retro/a_vol_22_1.acv");
            case RETRO_ALHHITIOUS:
                // Curve, vibrance 0.39, saturation 0.9, an exclusion colour blend, then a second
                // curve from the same name pair.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/retro/aLHHitious_1.acv"));
                filters.add(new VibranceFilter(0.39f));
                filters.add(new SaturationFilter(0.9f));
                filters.add(FilterFactory2.createFilterFromColor(context, 452954624, ExclusionBlendFilter.class));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/retro/aLHHitious_2.acv"));
                return new FilterGroup(filters);
            case RETRO_BRISK:
                // Three curves: brisk_1 at intensity 0.5, brisk_2 through the plain helper, and
                // brisk_3 at 0.5. RETRO_FLASH_BACK, RETRO_SPIRITED and FILM_LUST use this shape
                // but build their third step as IntensityCurveFilter through the class-taking
                // intensity helper.
                filters.add(FilterFactory2.createIntensityFilterFromAsset(context, "filter/retro/brisk_1.acv", 0.5f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/retro/brisk_2.acv"));
                filters.add(FilterFactory2.createIntensityFilterFromAsset(context, "filter/retro/brisk_3.acv", 0.5f));
                return new FilterGroup(filters);
            case RETRO_C_VOL_2:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/retro/c_vol_2_1.acv");
            case RETRO_C_VOL_8:
                // RETRO_C_VOL_8 returns the class-taking helper's result as RetroCVol8Filter,
                // unwrapped.
                return FilterFactory2.createLutFilterWithClass(context, "filter/retro/c_vol_8_1.acv", RetroCVol8Filter.class);
            case RETRO_C_VOL_13:
                // After the curve, the balance gets v1 = {0, 0, 0}, v2 = {0.10, -0.215, -0.26} and
                // v3 = {0, 0, 0}, followed by saturation 0.85.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/retro/c_vol_13_1.acv"));
                v2[0] = 0.10F;
                v2[1] = -0.215F;
                v2[2] = -0.260f;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                filters.add(new SaturationFilter(0.85f));
                return new FilterGroup(filters);
            case RETRO_CHESTNUT_BROWN:
                return FilterFactory2.createLutFilterWithClass(context, "filter/retro/chestnut_brown_1.acv", RetroChestnutBrownFilter.class);
            case RETRO_CP_24:
                // A luminosity colour blend comes before the cp_24 curve and an exclusion colour
                // blend after it.
                filters.add(FilterFactory2.createFilterFromColor(context, 1506150620, LuminosityBlendFilter.class));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/retro/cp_24.acv"));
                filters.add(FilterFactory2.createFilterFromColor(context, 452393048, ExclusionBlendFilter.class));
                return new FilterGroup(filters);
            case RETRO_DELICATE_BROWN:
                return FilterFactory2.createLutFilterWithClass(context, "filter/retro/delicate_brown.acv", RetroDelicateBrownFilter.class);
            case RETRO_FLASH_BACK:
                // The third step passes IntensityCurveFilter.class to the class-taking intensity
                // helper at 0.5, while the first uses the plain intensity helper at the same 0.5.
                filters.add(FilterFactory2.createIntensityFilterFromAsset(context, "filter/retro/flash_back_1.acv", 0.5f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/retro/flash_back_2.acv"));
                filters.add(FilterFactory2.createIntensityFilterWithClass(context, "filter/retro/flash_back_3.acv", 0.5f, IntensityCurveFilter.class));
                return new FilterGroup(filters);
            case RETRO_PREMIUM:
                return FilterFactory2.createLutFilterWithClass(context, "filter/retro/premium_1.acv", RetroPremiumFilter.class);
            case RETRO_3:
                filters.add(new SaturationFilter(0.8f));
                // Saturation 0.8 and the curve come first. The rgb adjuster gets 0, 1, 1, 15/255 ≈
                // 0.0588 and 238/255 ≈ 0.9333, and a hard-light colour blend closes the group.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/retro/3.acv"));
                ChannelAdjustFilter retro3Levels = new ChannelAdjustFilter();
                retro3Levels.setRgbLevels(0.0F, 1.0F, 1.0F, 0.05882353F, 0.93333334F);
                filters.add(retro3Levels);
                filters.add(FilterFactory2.createFilterFromColor(context, 1303359540, HardLightBlendFilter.class));
                return new FilterGroup(filters);
            case RETRO_17:
                return new Retro17Filter();
            case RETRO_ROYAL:
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/retro/royal_1.acv"));
                // The royal_1 curve followed by VibranceFilter(0.30).
                filters.add(new VibranceFilter(0.30f));
                return new FilterGroup(filters);
            case RETRO_NIGHT_FATE:
                // Starts with LomoToneFilter, as LOMO2 does, then two exclusion colour blends.
                filters.add(new LomoToneFilter());
                filters.add(FilterFactory2.createFilterFromColor(context, -15526634, ExclusionBlendFilter.class));
                filters.add(FilterFactory2.createFilterFromColor(context, -1558043296, ExclusionBlendFilter.class));
                // The chained assignment runs right to left, so both entries become 0.055 and the
                // balance gets v1 = {0.055, 0, 0.055} with v2 and v3 still zero.
                v1[2] = v1[0] = 0.055F;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/retro/night_fate.acv"));
                return new FilterGroup(filters);
            case RETRO_SPIRITED:
                // Same three-curve shape as RETRO_FLASH_BACK: intensity 0.5, full curve, then
                // IntensityCurveFilter at 0.5.
                filters.add(FilterFactory2.createIntensityFilterFromAsset(context, "filter/retro/spirited_1.acv", 0.5f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/retro/spirited_2.acv"));
                filters.add(FilterFactory2.createIntensityFilterWithClass(context, "filter/retro/spirited_3.acv", 0.5f, IntensityCurveFilter.class));
                return new FilterGroup(filters);
            case RETRO_VINTAGE:
                return new RetroVintageFilter();
            case FILM_16:
                // FILM_16 returns its curve unwrapped.
                return FilterFactory2.createLutFilterFromAsset(context, "filter/Film/16.acv");
            case FILM_3:
                ChannelAdjustFilter film3Levels = new ChannelAdjustFilter();
                // 0.003921569 equals 1/255 and is set as each channel's first value. Blue's third
                // value is 254/255, while red and green use 1.
                film3Levels.setRedLevels(0.003921569F, 1.0F, 1.0F);
                film3Levels.setGreenLevels(0.003921569F, 1.0F, 1.0F);
                film3Levels.setBlueLevels(0.003921569F, 1.0F, 0.99607843F);
                filters.add(film3Levels);
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/Film/3.acv"));
                return new FilterGroup(filters);
            case FILM_B_VOL:
                // The balance gets v2 = {-0.105, -0.145, 0.205} and v3 = {0, 0, -0.065}, between a
                // soft-light colour blend and a multiply colour blend. A second curve, an
                // exclusion blend, vibrance 0.08 and FilmBVolFilter follow, making nine steps.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/Film/b_vol_1.acv"));
                filters.add(FilterFactory2.createFilterFromColor(context, -8938919, SoftLightBlendFilter.class));
                v2[0] = -0.105f;
                v2[1] = -0.145F;
                v2[2] = 0.205f;
                v3[2] = -0.065f;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                filters.add(FilterFactory2.createFilterFromColor(context, -2020108894, MultiplyBlendFilter.class));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/Film/b_vol_2.acv"));
                filters.add(FilterFactory2.createFilterFromColor(context, 1208420126, ExclusionBlendFilter.class));
                filters.add(new VibranceFilter(0.08f));
                filters.add(new FilmBVolFilter());
                return new FilterGroup(filters);
            case FILM_CARINA:
                return FilterFactory2.createLutFilterWithClass(context, "filter/Film/carina.acv", FilmCarinaFilter.class);
            case FILM_CLASSIC_BLUE:
                return FilterFactory2.createLutFilterWithClass(context, "filter/Film/classic_blue.acv", FilmClassicBlueFilter.class);
            case FILM_COOL_BREEZE:
                return FilterFactory2.createLutFilterWithClass(context, "filter/Film/cool_breeze.acv", FilmCoolBreezeFilter.class);
            case FILM_COOLER:
                return FilterFactory2.createLutFilterWithClass(context, "filter/Film/cooler.acv", FilmCoolerFilter.class);
            case FILM_CP_12:
                return FilterFactory2.createLutFilterWithClass(context, "filter/Film/cp_12.acv", FilmCp12Filter.class);
            case FILM_FREE_SPIRIT:
                // The first curve is built by the class-taking helper as FilmFreeSpiritFilter
                // inside the group. The balance between the second and third curves gets v2 =
                // {-0.035, 0, 0.02} and v3 = {0.015, 0, -0.085}.
                filters.add(FilterFactory2.createLutFilterWithClass(context, "filter/Film/free_spirit_1.acv", FilmFreeSpiritFilter.class));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/Film/free_spirit_2.acv"));
                v2[0] = -0.035f;
                v2[2] = 0.020f;
                v3[0] = 0.015f;
                v3[2] = -0.085f;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/Film/free_spirit_3.acv"));
                return new FilterGroup(filters);
            case FILM_GREY_LIGHT:
                // Exclusion and darken colour blends precede the curve. The balance gets v2 =
                // {0.035, -0.05, -0.08}, and an overlay colour blend ends the group.
                filters.add(FilterFactory2.createFilterFromColor(context, 436247807, ExclusionBlendFilter.class));
                filters.add(FilterFactory2.createFilterFromColor(context, 872403601, DarkenBlendFilter.class));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/Film/grey_light.acv"));
                v2[0] = 0.035f;
                v2[1] = -0.05f;
                v2[2] = -0.08f;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                filters.add(FilterFactory2.createFilterFromColor(context, -1027423550, OverlayBlendFilter.class));
                return new FilterGroup(filters);
            case FILM_LUST:
                // Same three-curve shape as RETRO_FLASH_BACK, using the lust_1 to lust_3 files.
                filters.add(FilterFactory2.createIntensityFilterFromAsset(context, "filter/Film/lust_1.acv", 0.5f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/Film/lust_2.acv"));
                filters.add(FilterFactory2.createIntensityFilterWithClass(context, "filter/Film/lust_3.acv", 0.5f, IntensityCurveFilter.class));
                return new FilterGroup(filters);
            case FILM_PAPRIKA:
                // FilmPaprikaFilter is returned directly with no asset argument.
                return new FilmPaprikaFilter();
            case FILM_PREMIUM_6:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/Film/premium_6.acv");
            case FILM_PREMIUM_19:
                ChannelAdjustFilter premium19Levels = new ChannelAdjustFilter();
                // Output ranges per channel: red 58/255 ≈ 0.2275 to 234/255 ≈ 0.9176, green 8/255
                // ≈ 0.0314 to 230/255 ≈ 0.9020, and blue 81/255 ≈ 0.3176 to 191/255 ≈ 0.7490. The
                // balance that follows gets only v2 = {0, 0.025, 0}.
                premium19Levels.setRedLevels(0.0F, 1.0F, 1.0F, 0.22745098F, 0.91764706F);
                premium19Levels.setGreenLevels(0.0F, 1.0F, 1.0F, 0.03137255F, 0.9019608F);
                premium19Levels.setBlueLevels(0.0F, 1.0F, 1.0F, 0.31764707F, 0.7490196F);
                filters.add(premium19Levels);
                v2[1] = 0.025f;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                return new FilterGroup(filters);
            case FILM_PREMIUM_31:
                return new FilmPremium31Filter();
            case FILM_RENDEZVOUS:
                // FilmRendezvousFilter comes first, then two curves. The balance gets v2 =
                // {-0.045, 0.005, 0} and v3 = {-0.06, 0.035, 0}, and a 0.5-intensity third curve
                // ends the group.
                filters.add(new FilmRendezvousFilter());
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/Film/rendezvous_1.acv"));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/Film/rendezvous_2.acv"));
                v2[0] = -0.045f;
                v2[1] = 0.005f;
                v3[0] = -0.060f;
                v3[1] = 0.035f;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                filters.add(FilterFactory2.createIntensityFilterFromAsset(context, "filter/Film/rendezvous_3.acv", 0.5f));
                return new FilterGroup(filters);
            case FILM_18:
                // FILM_18 returns the class-taking helper's result as Film18Filter, unwrapped.
                return FilterFactory2.createLutFilterWithClass(context, "filter/Film/18.acv", Film18Filter.class);
            case FILM_NIGHT_FATE_2:
                // Saturation 0.45 and the curve come first. The balance gets v2 = {0.15, 0,
                // -0.25}.
                filters.add(new SaturationFilter(0.45f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/Film/night_fate_2.acv"));
                v2[0] = 0.15f;
                v2[2] = -0.250f;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                return new FilterGroup(filters);
            case FILM_NIGHT_FATE_6:
                // Three balances share the scratch triples. The first, in the four-argument form
                // with false, gets v2 = {-0.235, 0, 0}. The second, after the difference and
                // exclusion colour blends, gets v2 = {0.2, 0, 0.03}. The third, after
                // night_fate_6_2, gets v2 = {-0.105, 0, 0.11}.
                v2[0] = -0.235f;
                filters.add(new ColorBalanceFilter(v1, v2, v3, false));
                filters.add(new SaturationFilter(0.55f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/Film/night_fate_6_1.acv"));
                filters.add(FilterFactory2.createFilterFromColor(context, -15855326, DifferenceBlendFilter.class));
                filters.add(FilterFactory2.createFilterFromColor(context, -2059065023, ExclusionBlendFilter.class));
                v2[0] = 0.200f;
                v2[2] = 0.03f;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/Film/night_fate_6_2.acv"));
                v2[0] = -0.105f;
                v2[2] = 0.110f;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                return new FilterGroup(filters);
            case FILM_NIGHT_FATE_3:
                // Saturation 1.3 and a lighten colour blend come first. The balance gets v2 =
                // {-0.185, 0, 0.22}. FilmNightFate3Filter comes before the two curves, with a
                // normal colour blend between them.
                filters.add(new SaturationFilter(1.3f));
                filters.add(FilterFactory2.createFilterFromColor(context, 1505957186, LightenBlendFilter.class));
                v2[0] = -0.185f;
                v2[2] = 0.220f;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                filters.add(new FilmNightFate3Filter());
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/Film/night_fate_3_1.acv"));
                filters.add(FilterFactory2.createFilterFromColor(context, 536857607, NormalBlendFilter.class));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/Film/night_fate_3_2.acv"));
                return new FilterGroup(filters);
            case FILM_TONING_EVOLUTION:
                // All nine scratch entries are set here, so none of the per-call zero
                // initialisation reaches this balance: v1 = {-0.035, -0.03, -0.005}, v2 = {0.045,
                // -0.085, -0.115} and v3 = {-0.035, -0.055, -0.155}.
                v2[0] = 0.045F;
                v2[1] = -0.085F;
                v2[2] = -0.115F;
                v1[0] = -0.035F;
                v1[1] = -0.030f;
                v1[2] = -0.005F;
                v3[0] = -0.035F;
                v3[1] = -0.055F;
                v3[2] = -0.155F;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/Film/toning_evolution.acv"));
                return new FilterGroup(filters);
            case FILM_TONING_HAZARD:
                // All nine entries are set again: v1 = {0.02, -0.005, 0.05}, v2 = {-0.015, 0.13,
                // -0.045} and v3 = {-0.115, 0.07, 0.045}. The curve comes after the balance.
                v2[0] = -0.015F;
                v2[1] = 0.130F;
                v2[2] = -0.045F;
                v1[0] = 0.020F;
                v1[1] = -0.005F;
                v1[2] = 0.050F;
                v3[0] = -0.115F;
                v3[1] = 0.070F;
                v3[2] = 0.045F;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/Film/toning_hazard.acv"));
                return new FilterGroup(filters);
            case FILM_TONING_RUST:
                // A hue colour blend comes first. The rgb adjuster gets 11/255 ≈ 0.0431, 1, 1,
                // 10/255 ≈ 0.0392 and 1. The per-channel adjuster gets red 10/255, 1, 1, 22/255 ≈
                // 0.0863 and 245/255, and blue output 4/255 ≈ 0.0157 to 247/255. Green is set to
                // 0, 1, 1, 0, 1.
                filters.add(FilterFactory2.createFilterFromColor(context, -37888, HueBlendFilter.class));

                channelLevels = new ChannelAdjustFilter();
                channelLevels.setRgbLevels(0.043137256F, 1.0f, 1.0F, 0.039215688F, 1.0F);
                filters.add(channelLevels);

                channelLevels = new ChannelAdjustFilter();
                channelLevels.setRedLevels(0.039215688F, 1.0f, 1.0F, 0.08627451F, 0.9607843F);
                channelLevels.setGreenLevels(0.0F, 1.0F, 1.0F, 0.0F, 1.0F);
                channelLevels.setBlueLevels(0.0F, 1.0F, 1.0F, 0.015686275F, 0.96862745F);

                filters.add(channelLevels);

                // The balance gets v1 = {-0.04, -0.015, 0}, v2 = {-0.07, -0.015, 0} and v3 =
                // {-0.04, 0.005, 0}. The third entries stay at their per-call zeros.
                v2[0] = -0.07F;
                v2[1] = -0.015F;
                v1[0] = -0.040F;
                v1[1] = -0.015f;
                v3[0] = -0.040F;
                v3[1] = 0.005F;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                return new FilterGroup(filters);
            case FILM_TONING_URBAN_CRIMINAL:
                // The balance gets v1 = {-0.045, -0.07, 0.01}, v2 = {-0.185, 0.04, 0.015} and v3 =
                // {0, 0.025, -0.095}. v3[0] keeps its per-call zero.
                v2[0] = -0.185f;
                v2[1] = 0.04f;
                v2[2] = 0.015F;
                v1[0] = -0.045F;
                v1[1] = -0.070f;
                v1[2] = 0.010F;
                v3[1] = 0.025F;
                v3[2] = -0.095F;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/Film/toning_urban_criminal.acv"));
                return new FilterGroup(filters);
            case FILM_VINTAGE_MADE_SIMPLE:
                ChannelAdjustFilter vintageMadeSimpleLevels = new ChannelAdjustFilter();
                // 0.05882353 equals 15/255, with middle 1.27, ahead of two curves and a normal
                // colour blend.
                vintageMadeSimpleLevels.setRgbLevels(0.05882353F, 1.27F, 1.0F);
                filters.add(vintageMadeSimpleLevels);
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/Film/vintage_made_simple_1.acv"));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/Film/vintage_made_simple_2.acv"));
                filters.add(FilterFactory2.createFilterFromColor(context, 449676912, NormalBlendFilter.class));
                return new FilterGroup(filters);
            case FILM_WARM_TONES:
                // After the curve, the adjuster sets channel middles of 1.14 for red, 1.1 for
                // green and 0.84 for blue, and brightness 0.04 follows. The closing balance sets
                // all nine entries.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/Film/warm_tones.acv"));

                ChannelAdjustFilter warmTonesLevels = new ChannelAdjustFilter();
                warmTonesLevels.setRedLevels(0.0F, 1.14f, 1.0F);
                warmTonesLevels.setGreenLevels(0.0F, 1.1F, 1.0F);
                warmTonesLevels.setBlueLevels(0.0F, 0.84F, 1.0F);
                filters.add(warmTonesLevels);
                filters.add(new BrightnessFilter(0.04f));
                v2[0] = 0.05F;
                v2[1] = 0.01F;
                v2[2] = -0.01f;
                v1[0] = -0.015F;
                v1[1] = 0.01f;
                v1[2] = -0.03F;
                v3[0] = 0.04F;
                v3[1] = -0.01f;
                v3[2] = -0.05F;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                return new FilterGroup(filters);
            case FOOD_ADJUST_TONE_COOL_SHADOWS:
                // FoodAdjustToneCoolShadowsFilter, FoodCaliFilter and FoodIceFilter are returned
                // directly with no arguments.
                return new FoodAdjustToneCoolShadowsFilter();
            case FOOD_BRIGHTEN_MIDTONES:
                ChannelAdjustFilter brightenMidtonesLevels = new ChannelAdjustFilter();
                // Returned unwrapped with 5/255 ≈ 0.0196, middle 1.18 and 252/255 ≈ 0.9882.
                brightenMidtonesLevels.setRgbLevels(0.019607844F, 1.18F, 0.9882353F);
                return brightenMidtonesLevels;
            case FOOD_CALI:
                return new FoodCaliFilter();
            case FOOD_CONTRAST_HIGH_KEY:
                ChannelAdjustFilter highKeyLevels = new ChannelAdjustFilter();
                // Returned unwrapped with 30/255 ≈ 0.1176, middle 1.28 and 236/255 ≈ 0.9255.
                highKeyLevels.setRgbLevels(0.11764706F, 1.28F, 0.9254902F);
                return highKeyLevels;
            case FOOD_DETAILS_PAINT_IN_SATURATION:
                // A single SaturationFilter(1.3) returned unwrapped, the same value
                // FOOD_RESTORE_COLOR uses as its last step.
                return new SaturationFilter(1.3f);
            case FOOD_FIRST_CLASS:
                // Screen and multiply colour blends come after the first curve. The balance gets
                // only v2 = {0, 0, 0.095}. A second curve, an exclusion blend, brightness 0.05 and
                // contrast 1.08 follow.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/food/first_class_1.acv"));
                filters.add(FilterFactory2.createFilterFromColor(context, 450154641, ScreenBlendFilter.class));
                filters.add(FilterFactory2.createFilterFromColor(context, 452971520, MultiplyBlendFilter.class));
                v2[2] = 0.095F;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/food/first_class_2.acv"));
                filters.add(FilterFactory2.createFilterFromColor(context, 1110847565, ExclusionBlendFilter.class));
                filters.add(new BrightnessFilter(0.05f));
                filters.add(new ContrastFilter(1.08f));
                return new FilterGroup(filters);
            case FOOD_GEMMA:
                // After the curve and saturation 1.22, the balance gets v1 = {-0.12, 0.045,
                // 0.105}, v2 = {-0.085, -0.01, 0.08} and v3 = {0, 0, -0.06}. A soft-light colour
                // blend, exposure -0.06 and a second curve follow.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/food/gemma_1.acv"));
                filters.add(new SaturationFilter(1.22f));
                v2[0] = -0.085F;
                v2[1] = -0.010f;
                v2[2] = 0.080F;
                v1[0] = -0.120F;
                v1[1] = 0.045f;
                v1[2] = 0.105F;
                v3[2] = -0.060F;
                filters.add(new ColorBalanceFilter(v1, v2, v3));
                filters.add(FilterFactory2.createFilterFromColor(context, -3170897, SoftLightBlendFilter.class));
                filters.add(new ExposureFilter(-0.06f));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/food/gemma_2.acv"));
                return new FilterGroup(filters);
            case FOOD_ICE:
                return new FoodIceFilter();
            case FOOD_LUCIANA:
                // Two curves alternate with three colour blends: difference after the first curve,
                // then soft-light and screen after the second.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/food/luciana_1.acv"));
                filters.add(FilterFactory2.createFilterFromColor(context, 444612473, DifferenceBlendFilter.class));
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/food/luciana_2.acv"));
                filters.add(FilterFactory2.createFilterFromColor(context, 729739007, SoftLightBlendFilter.class));
                filters.add(FilterFactory2.createFilterFromColor(context, 906761779, ScreenBlendFilter.class));
                return new FilterGroup(filters);
            case FOOD_ORTON:
                // After the curve and brightness 0.12, the adjuster sets red 20/255 ≈ 0.0784,
                // 0.91, 241/255 ≈ 0.9451 and blue middle 0.94.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/food/orton.acv"));
                filters.add(new BrightnessFilter(0.12f));

                ChannelAdjustFilter ortonLevels = new ChannelAdjustFilter();
                ortonLevels.setRedLevels(0.078431375F, 0.91f, 0.94509804F);
                ortonLevels.setBlueLevels(0.0F, 0.94F, 1.0F);
                filters.add(ortonLevels);

                return new FilterGroup(filters);
            case FOOD_PRETTY_PEEPERS:
                // Three plain adjustments: brightness 0.04, contrast 1.41 and saturation 1.30.
                filters.add(new BrightnessFilter(0.04f));
                filters.add(new ContrastFilter(1.41f));
                filters.add(new SaturationFilter(1.30f));
                return new FilterGroup(filters);
            case FOOD_RESTORE_COLOR:
                // Curve, an rgb middle of 1.1, then saturation 1.3.
                filters.add(FilterFactory2.createLutFilterFromAsset(context, "filter/food/restore_color.acv"));
                ChannelAdjustFilter restoreColorLevels = new ChannelAdjustFilter();
                restoreColorLevels.setRgbLevels(0.0F, 1.1F, 1.0F);
                filters.add(restoreColorLevels);
                filters.add(new SaturationFilter(1.3f));
                return new FilterGroup(filters);
            case LS_ROMANCE:
                // The LS_ curves are returned unwrapped. Their file names carry numeric prefixes
                // (6romance, 1memory) that must stay in the paths exactly as written.
                return FilterFactory2.createLutFilterFromAsset(context, "filter/ls/6romance.acv");
            case LS_MEMORY:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/ls/1memory.acv");
            case LS_PINK:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/ls/3pink.acv");
            case LS_CHOCOLATE:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/ls/4chocolate.acv");
            case LS_PRINCESS:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/ls/8princess.acv");
            case LS_ICE:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/ls/15ice.acv");
            case LS_SUNSHINE:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/ls/17sunshine.acv");
            case LS_BABY:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/ls/18baby.acv");
            case LS_LOVE:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/ls/21love.acv");
            case LS_ANGEL:
                return FilterFactory2.createLutFilterFromAsset(context, "filter/ls/11angel.acv");
            case SIP_LIGHT:
                // The SIP_ cases each wrap a ScreenBlendFilter over one PNG from filter/sip, with
                // the class passed before the path.
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/sip/Light.png"));
                return new FilterGroup(filters);
            case SIP_WARM:
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/sip/Warm.png"));
                return new FilterGroup(filters);
            case SIP_DAZZLE:
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/sip/Dazzle.png"));
                return new FilterGroup(filters);
            case SIP_FLARE:
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/sip/Flare.png"));
                return new FilterGroup(filters);
            case LS_CHOCOLATES:
                // LS_CHOCOLATES loads chocolates.acv, a different file from LS_CHOCOLATE's
                // 4chocolate.acv.
                return FilterFactory2.createLutFilterFromAsset(context, "filter/ls/chocolates.acv");
            case IS_H9:
                // The IS_ cases screen-blend PNGs from filter/ls. IS_L10 loads leak_12.png and
                // IS_L12 loads leak_14.png, so file suffixes do not follow case names.
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/ls/halo_9.png"));
                return new FilterGroup(filters);
            case IS_H12:
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/ls/halo_12.png"));
                return new FilterGroup(filters);
            case IS_L10:
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/ls/leak_12.png"));
                return new FilterGroup(filters);
            case IS_L12:
                filters.add(FilterFactory2.createFilterWithAsset(context, ScreenBlendFilter.class, "filter/ls/leak_14.png"));
                return new FilterGroup(filters);
            // Any type without a case above ends here, so a new enum value throws until it gets a
            // case. F51 does not reach this branch, because it breaks out of the switch.
            default:
                throw new IllegalStateException("No filter of that type!");
        }
        // F51 ends up here and gets the default dat filter
        return FilterFactory2.createDatFilterFromAsset(context, "filter/d1.dat");
    }
}
