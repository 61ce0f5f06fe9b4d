package info;

public class PriceInfo {
}
