package com.peltelor.orthomezmur.Model;

/**
 * A song category with its name and description.
 */
public class Category {
    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Receives the category the user chose from a list.
     */
    public interface OnCategoryClicked {
        void categoryClicked(Category category);
    }
}
