package util;

public class MobileDetailHost {
}
