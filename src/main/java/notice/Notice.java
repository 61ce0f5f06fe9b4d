package notice;

public class Notice {
}
