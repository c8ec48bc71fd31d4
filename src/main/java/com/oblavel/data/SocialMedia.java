package com.oblavel.data;

/**
 * A social media link of the club as GetSocialmedialinks returns it: the Module and Link of a
 * Webgetter plus the ModuleImage shown beside it.
 */
public class SocialMedia extends Webgetter {

    public String ModuleImage;

    public String getModuleImage() {
        return ModuleImage;
    }
}
