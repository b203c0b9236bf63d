/*
 * Data holder for one name row: its id, text, meaning and two int flags, with a getter and a
 * setter for each field. The tests read is_favorite as 1 for a liked name and 0 after an unlike.
 */
package app.ellevik.babygenderpredictor.model;

/**
 * One row of boy_names or girl_names in names.db.
 */
public class Name {
    private int id;
    private String name;
    private int is_favorite;
    private String meaning;
    private int isBoy;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public int getIsBoy() {
        return isBoy;
    }

    public void setIsBoy(int isBoy) {
        this.isBoy = isBoy;
    }
}
