/*
 * Maps an Android package name to a display name by exact, case-sensitive string comparison
 * against a fixed set of nine packages. Any package not in the set gets a default name.
 */
package com.syneno.libs.apps;

public class AppNameMapper {
    /**
     * A null packageName throws NullPointerException, because equals is called on it rather than
     * on the literal.
     */
    public static String getAppName(String packageName) {
        if (packageName.equals("photo.photogrid.photocollage.collagemakerplus")) {
            return "CollageMaker Plus";
        }else if(packageName.equals("com.videoartist.music.supervideo")){
            return "Super Video";
        }else if(packageName.equals("photogrid.photoeditor.makeupsticker")){
            return "Photo Editor Lab";
        }else if(packageName.equals("photo.collagemaker.photoeffect.beautymakeup.photoeditor")){
            return "PhotoEditor";
        }else if(packageName.equals("photo.photoeditor.photogrid.collagemaker.videoeditor")){
            return "Collage Maker Pro";
        }else if(packageName.equals("photoeditor.collageframe.collagemaker")){
            return "Collage Frame";
        }else if(packageName.equals("photo.photoeditor.makeover.makeupcam.makeupeditor")){
            return "Makeup Editor";
        }else if(packageName.equals("photo.photoeditor.photoeffect.beautymakeup.collagemaker")){
            return "Collage Maker";
        }else if(packageName.equals("piccollage.photolayout.collageeditorlight")){
            return "Collage Editor Light";
        }
        // Reached for any unmatched package, including an empty string, so the method never
        // returns null.
        return "PicsJoin";

    }
}
