package app.plan;

/**
 * A plan group row of the group list (PG_idx, PG_name, PG_order).
 */
public class PlanGroup {

    private String idx = "";
    private String name = "";
    private int order;

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
