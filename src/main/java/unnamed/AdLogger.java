package unnamed;

/** The ad core's logger: the same logger as Logger2, under the name most of the ad code calls. */
public class AdLogger extends Logger2 {
}
