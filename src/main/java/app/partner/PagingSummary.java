package app.partner;

/**
 * Paging of the partner API's list answers: the page this answer holds and how many there are.
 */
public final class PagingSummary {
    private final int pageNumber;
    private final int totalPages;

    public PagingSummary(int pageNumber, int totalPages) {
        this.pageNumber = pageNumber;
        this.totalPages = totalPages;
    }

    public final int getPageNumber() {
        return this.pageNumber;
    }

    public final int getTotalPages() {
        return this.totalPages;
    }
}
