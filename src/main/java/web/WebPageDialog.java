package web;

public class WebPageDialog {
}
