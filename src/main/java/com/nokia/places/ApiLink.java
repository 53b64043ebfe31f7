package com.nokia.places;

import javax.microedition.lcdui.Image;

/**
 * Interface for all API link objects.
 */
public interface ApiLink{
   /**
    * Retrieves the id.
    *
    * @return The id for this API link.
    */
   public String getId();

   /**
    * Retrieves the title.
    *
    * @return The title for this API link.
    */
   public String getTitle();

   /**
    * Retrieves the icon.
    * 
    * @return Image
    */
   public Image getIcon();

   /**
    * Retrieves a URI for this API link.
    *
    * @return The URI for this API link.
    */
   public String getUri();
}
