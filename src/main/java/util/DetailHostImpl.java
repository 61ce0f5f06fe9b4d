package util;

public class DetailHostImpl {
}
