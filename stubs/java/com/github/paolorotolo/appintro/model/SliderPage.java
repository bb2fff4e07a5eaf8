// Stand-in: appintro 4.1.0 as served lacks this model; the slide data that Intro fills.
package com.github.paolorotolo.appintro.model;

/**
 * Only the title, description, image and background colour are kept; appintro's own SliderPage
 * also carries title and description colours and typefaces.
 */
public class SliderPage {
    private String title;
    private String description;
    private int imageDrawable;
    private int bgColor;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public int getImageDrawable() { return imageDrawable; }
    public void setImageDrawable(int imageDrawable) { this.imageDrawable = imageDrawable; }
    public int getBgColor() { return bgColor; }
    public void setBgColor(int bgColor) { this.bgColor = bgColor; }
}
