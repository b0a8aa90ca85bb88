package launcher.steps;

import launcher.HostSteps;

/** The host's part for the launcher in this area (see HostSteps). */
public final class ToolsSteps implements HostSteps {
}
