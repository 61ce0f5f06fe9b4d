package favorite;

public class FavoriteUpdateDialog {
}
