package spec;

public class ColorPicker {
}
