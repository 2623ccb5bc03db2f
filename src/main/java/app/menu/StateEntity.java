package app.menu;

/**
 * A state row of the StateModel table. pID is given by the database when the row is inserted.
 */
public final class StateEntity {
    public Integer pID;
    public String id = "";
    public String name = "";
}
