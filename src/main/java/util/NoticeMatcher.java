package util;

public class NoticeMatcher {
}
