package util;

public class DetailHost {
}
