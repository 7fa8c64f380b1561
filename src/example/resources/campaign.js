// The example campaign: a trailer in the lobby for new players, the sale video from level 3 on.
function getVideoId(input) {
  if (input.locationName != 'lobby') {
    return null;
  }
  return input.level >= 3 ? 'sale' : 'trailer';
}
