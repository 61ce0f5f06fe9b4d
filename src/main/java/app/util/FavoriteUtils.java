package app.util;

public class FavoriteUtils {
}
